package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.client.ytkorean.module_experience.ui.experience.ExperienceFragment;

import java.util.Map;

/**
 * The "experience" route group of the module_experience module, in the form arouter-compiler
 * writes for @Route(path = "/experience/WalletMain"): the classroom tab MainActivity asks for.
 * Written by hand because arouter-compiler 1.5.2 refuses @Route on an androidx Fragment.
 */
public class ARouter$$Group$$experience implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/experience/WalletMain", RouteMeta.build(RouteType.FRAGMENT, ExperienceFragment.class, "/experience/walletmain", "experience", null, -1, -2147483648));
    }
}
