#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: their classes go into target/classes, and
# aapt links their resources with the app's into R (target/generated-sources/r) and the resource
# table target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # Android 10's aapt takes ids only in the <item type="id"/> form.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g'
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
