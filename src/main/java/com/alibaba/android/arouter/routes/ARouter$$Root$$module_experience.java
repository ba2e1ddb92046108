package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** The module_experience module's route root, in arouter-compiler's form: its one group. */
public class ARouter$$Root$$module_experience implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("experience", ARouter$$Group$$experience.class);
    }
}
