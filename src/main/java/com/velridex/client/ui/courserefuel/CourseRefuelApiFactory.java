/*
 * Supplies the course refuel config request as an Observable built from the API client on the new
 * base URL, with IO-to-main scheduling already applied, so callers only have to subscribe.
 */
package com.velridex.client.ui.courserefuel;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.courserefuel.CourseRefuelCfgData;

import io.reactivex.Observable;

public class CourseRefuelApiFactory {

    public static Observable<CourseRefuelCfgData> fetchCourseRefuelCfg() {
        return ApiClient.getDefault(BaseHttpUrl.BaseURL.NEW_BASE_URL).create(CourseRefuelService.class)
                .getCourseRefuelCfg().compose(RxSchedulers.ioMain());
    }

}
