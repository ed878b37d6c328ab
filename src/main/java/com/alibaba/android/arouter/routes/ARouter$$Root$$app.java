package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the app, mapping each route group to the class that holds its table. The app has
 * one group, "activity", whose routes all begin with /activity/.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  /**
   * Fills the caller's map with one entry per group name. ARouter loads a group's table the first
   * time a path in that group is navigated to.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activity", ARouter$$Group$$activity.class);
  }
}
