package com.velridex.client.module.song;

import java.util.List;

/**
 * A song with its sections, learners and whether it is the newest one (newest 1) or the user's
 * current song (spread 1).
 */
public class SongDetailDataBean {
    public int id;
    public String name;
    public String title;
    public String img;
    public String exerciseNum;
    public String[] userIcons;
    public int spread;
    public int newest;
    public List<KorSongSection> korSongSections;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public String[] getUserIcons() {
        return userIcons;
    }

    public int getSpread() {
        return spread;
    }

    public boolean isNewest() {
        return newest == 1;
    }

    public void setNewest(int newest) {
        this.newest = newest;
    }

    public List<KorSongSection> getKorSongSections() {
        return korSongSections;
    }

    /** A section of the song; complete once the user has practised it. */
    public static class KorSongSection {
        public long id;
        public String name;
        public boolean complete;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
