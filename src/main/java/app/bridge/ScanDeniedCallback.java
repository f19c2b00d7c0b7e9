package app.bridge;

import java.util.List;

public final class ScanDeniedCallback implements c.h.a.a.a_2 {

    public final JsBridge bridge;

    public ScanDeniedCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void a(c.h.a.b.c_2 report, List deniedList) {
        c.d.a.a.a_2.r(bridge.activity, "您拒绝了扫码权限,扫码不可用");
    }
}
