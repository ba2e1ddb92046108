/*
 * Groups the callbacks the song presenter reports to its view; Presenter declares no methods of
 * its own.
 */
package com.velridex.client.ui.song;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.song.SongDataBean;

public class SingSongConstract {
    public interface View extends IBaseView {
        void onSongsLoaded(SongDataBean bean);
        void onSuccess(String msg);
        void onError(String msg);

    }
    public interface Presenter {

    }
}
