package app.bridge;

import java.util.List;

public final class SaveDeniedCallback implements c.h.a.a.a_2 {

    public final JsBridge bridge;

    public SaveDeniedCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void a(c.h.a.b.c_2 report, List deniedList) {
        c.d.a.a.a_2.r(bridge.activity, "您拒绝了存储权限,保存不可用");
    }
}
