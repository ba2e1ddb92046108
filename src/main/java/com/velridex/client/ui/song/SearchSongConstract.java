/*
 * Declares the two sides of the song search screen. Presenter lists what SearchSongActivity asks
 * for: loading songs, adding a song and recording a wish. View lists the callbacks through which
 * results and messages come back.
 */
package com.velridex.client.ui.song;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.song.SongDetailDataBean;

import java.util.List;

/**
 * Contract between the song search screen and its presenter.
 */
public class SearchSongConstract {
    public interface Presenter {
        void addWishSong(long id);

        /**
         * SearchSongActivity passes the singer as the second argument.
         */
        void addSong(String songName, String songExtra);

        void loadSongs(String songName);
    }
    /**
     * Extends IBaseView, so the screen also meets the base view contract.
     */
    public interface View extends IBaseView {

        void onSearchError(String errorMessage);

        void onSearchStarted(String songName);

        void showSongs(List<SongDetailDataBean> songDetailDataBeans);

        /**
         * SearchSongActivity ignores this argument and shows a fixed success message.
         */
        void onAddSongSuccess(String errorMessage);

        void showMessage(String message);
    }
}
