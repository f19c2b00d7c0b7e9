package app.scan;

import com.seldalia.hubaiying.scan.ScanActivity;

import java.util.List;

public final class StorageDeniedCallback implements c.h.a.a.a_2 {

    public final ScanActivity activity;

    public StorageDeniedCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.h.a.b.c_2 report, List deniedList) {
        c.d.a.a.a_2.r(activity, "您拒绝了存储权限,选图功能不可用");
    }
}
