/*
 * First screen of the app: when an agreement value is already stored it goes straight to
 * MainActivity and closes; otherwise it shows a list of four permission explanations and an
 * agreement text whose 《…》 titles are clickable. The accept and cancel buttons are wired before
 * that check, and their listeners receive this activity. AgreementLinkSpan learns which title was
 * tapped from its order in the text.
 */
package com.seldalia.hubaiying;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.AgreementAcceptListener;
import app.ui.listeners.AgreementLinkSpan;
import app.ui.listeners.SplashFinishListener;
import app.ui.adapter.PermissionListAdapter;
import app.ui.callbacks.ScaledResourcesActivity;
import app.window.style.WindowStyle;

import com.seldalia.hubaiying.app.App;
import com.seldalia.hubaiying.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashActivity extends ScaledResourcesActivity {

    public AppCompatActivity activity;
    public RecyclerView permissionList;
    public TextView agreementText;
    public LinearLayout contentView;
    public TextView okButton;
    public TextView cancelButton;
    public PermissionListAdapter permissionAdapter;
    public boolean agreed = false;

    public SplashActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);
        WindowStyle.applyBarStyle(this, Color.TRANSPARENT, null);
        WindowStyle.applyBarMode(this);
        permissionList = findViewById(R.id.recyclerView);
        agreementText = findViewById(R.id.agreementInfo);
        contentView = findViewById(R.id.contentView);
        okButton = findViewById(R.id.okAppPermission);
        cancelButton = findViewById(R.id.cancelAppPermission);
        permissionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        permissionAdapter = new PermissionListAdapter();
        permissionList.setAdapter(permissionAdapter);
        okButton.setOnClickListener(new AgreementAcceptListener(this));
        cancelButton.setOnClickListener(new SplashFinishListener(this));
        SharedPreferences sharedPrefs = App.getInstance().getSharedPreferences("com.seldalia.hubaiying.sp", 0);
        String agreement = sharedPrefs.getString("appAgreement", null);
        // Any non-empty "appAgreement" value in the com.seldalia.hubaiying.sp preferences counts
        // as agreed; null or empty means the prompt is shown.
        agreed = !TextUtils.isEmpty(agreement);
        if (agreed) {               // already agreed
            contentView.setVisibility(View.GONE);
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash from the back stack, and the return skips building the
            // list.
            finish();
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        List<ResourceBean> items = permissionAdapter.items;
        ArrayList<ResourceBean> permissionBeans = new ArrayList<>();
        {
            int iconId = R.mipmap.img_begin_position;
            String name = "获取定位定位权限";
            String description = "您在填写收货地址时获取您的位置方便设置,我们将使用该权限";
            permissionBeans.add(new ResourceBean().icon(iconId).name(name).description(description));
            iconId = R.mipmap.img_begin_camera;
            name = "获取拍摄照片权限";
            description = "如您在APP中使用扫一扫功能时，我们将使用该权限";
            permissionBeans.add(new ResourceBean().icon(iconId).name(name).description(description));
            iconId = R.mipmap.img_begin_photo;
            name = "获取相册权限";
            description = "如您在APP中上传头像,提现上传身份证照片时，我们将使用该权限";
            permissionBeans.add(new ResourceBean().icon(iconId).name(name).description(description));
            iconId = R.mipmap.img_begin_storage;
            name = "获取手机存储";
            description = "用于APP内的图片等媒体文件本地存储";
            permissionBeans.add(new ResourceBean().icon(iconId).name(name).description(description));
        }
        // Entries are appended to the adapter's own items list in fixed order, location, camera,
        // album, storage, and notifyDataSetChanged redraws it.
        items.addAll(permissionBeans);
        permissionAdapter.notifyDataSetChanged();
        String content = getResources().getString(R.string.app_permission_info,
                "《用户协议》  《隐私政策》");
        SpannableString clickString = new SpannableString(content);
        // The reluctant .*? matches each title on its own; a greedy .* would run from the first 《
        // to the last 》 and make one span covering both titles and the spaces between them.
        Pattern pattern = Pattern.compile("《.*?》");
        Matcher matcher = pattern.matcher(clickString);
        // This first find only decides whether to install LinkMovementMethod, which clickable
        // spans need to receive taps; reset rewinds the matcher so the loop sees the first match
        // again.
        if (matcher.find()) {
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            matcher.reset();
        }
        // index counts matches in text order, so 0 goes to 《用户协议》 and 1 to 《隐私政策》, provided
        // app_permission_info has no other 《…》 before the inserted argument.
        int index = 0;
        while (matcher.find()) {
            String result = matcher.group();
            if (result != null) {
                int index1 = matcher.start();
                // The end is exclusive: a match starting at 10 with six characters, such as
                // 《用户协议》, gives a span from 10 to 16.
                int index2 = index1 + result.length();
                AgreementLinkSpan span = new AgreementLinkSpan(this, index);
                clickString.setSpan(span, index1, index2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index += 1;
        }
        agreementText.setText(clickString);
        // A transparent highlight hides the colour block that would otherwise flash over a tapped
        // title.
        agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }
}
