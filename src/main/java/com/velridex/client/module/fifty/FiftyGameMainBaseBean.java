/*
 * Gson-mapped record for one entry carrying ids, names, a status, audio and video URLs and a
 * nested Vocabulary, made Parcelable so it can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * Vocabulary keeps its own matching pair for the nested object. Several getters derive a file name
 * from a URL by taking the text after the last slash, returning "" when the URL is empty or null.
 * FileBean is a separate plain name-and-URL holder.
 */
package com.velridex.client.module.fifty;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FiftyGameMainBaseBean implements Parcelable {

    @SerializedName("audioUrl")
    public String     audioUrl;
    @SerializedName("hierarchyIcon")
    public String     hierarchyIcon;
    @SerializedName("hierarchyId")
    public String     hierarchyId;
    @SerializedName("hierarchyIdAudioUrl")
    public String     hierarchyIdAudioUrl;
    @SerializedName("hierarchyName")
    public String     hierarchyName;
    @SerializedName("id")
    public String     id;
    @SerializedName("name")
    public String     name;
    /**
     * Primitive int, so it stays 0 when the key is absent from the JSON.
     */
    @SerializedName("status")
    public int        status;
    @SerializedName("vocabulary")
    public Vocabulary vocabulary;
    /**
     * Either "videoUrl1" or "videoUrl" in the JSON fills this field; when both appear, Gson keeps
     * whichever it reads last.
     */
    @SerializedName(value = "videoUrl1", alternate = {"videoUrl"})
    public String     videoUrl1;
    @SerializedName("videoUrl2")
    public String     videoUrl2;

    /**
     * Reads values in exactly the order writeToParcel writes them (videoUrl1 first, id last); a
     * parcel carries no field names, so changing either order alone shifts every later value into
     * the wrong field.
     */
    public FiftyGameMainBaseBean(Parcel in) {
        videoUrl1 = in.readString();
        videoUrl2 = in.readString();
        hierarchyIcon = in.readString();
        hierarchyId = in.readString();
        hierarchyIdAudioUrl = in.readString();
        hierarchyName = in.readString();
        audioUrl = in.readString();
        // Uses Vocabulary's class loader so its CREATOR can be found; a null vocabulary written by
        // writeParcelable comes back as null.
        vocabulary = in.readParcelable(Vocabulary.class.getClassLoader());
        name = in.readString();
        status = in.readInt();
        id = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays of them
     * from a Parcel.
     */
    public static final Creator<FiftyGameMainBaseBean> CREATOR = new Creator<FiftyGameMainBaseBean>() {
        @Override
        public FiftyGameMainBaseBean createFromParcel(Parcel in) {
            return new FiftyGameMainBaseBean(in);
        }

        @Override
        public FiftyGameMainBaseBean[] newArray(int size) {
            return new FiftyGameMainBaseBean[size];
        }
    };

    /**
     * Takes the text after the last slash, e.g. "media/a/b.mp3" gives "b.mp3"; split drops
     * trailing empty pieces, so "media/a/" gives "a", and a string of only slashes yields an empty
     * array, which the else branch turns into "".
     */
    public String getAudioName() {
        if (TextUtils.isEmpty(audioUrl)) return "";
        String[] split = audioUrl.split("/");
        if (split.length > 0) {
            return split[split.length - 1];
        } else {
            return "";
        }
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getHierarchyIcon() {
        return hierarchyIcon;
    }

    public String getHierarchyId() {
        return hierarchyId;
    }

    /**
     * Same last-segment rule as getAudioName, applied to hierarchyIdAudioUrl.
     */
    public String getHierarchyIdAudioName() {
        if (TextUtils.isEmpty(hierarchyIdAudioUrl)) return "";
        String[] split = hierarchyIdAudioUrl.split("/");
        if (split.length > 0) {
            return split[split.length - 1];
        } else {
            return "";
        }
    }

    public String getHierarchyIdAudioUrl() {
        return hierarchyIdAudioUrl;
    }

    public String getHierarchyName() {
        return hierarchyName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Same last-segment rule, applied to videoUrl1, which may have come from either JSON key.
     */
    public String getVideoName1() {
        if (TextUtils.isEmpty(videoUrl1)) return "";
        String[] split = videoUrl1.split("/");
        if (split.length > 0) {
            return split[split.length - 1];
        } else {
            return "";
        }
    }

    /**
     * Same last-segment rule, applied to videoUrl2.
     */
    public String getVideoName2() {
        if (TextUtils.isEmpty(videoUrl2)) return "";
        String[] split = videoUrl2.split("/");
        if (split.length > 0) {
            return split[split.length - 1];
        } else {
            return "";
        }
    }

    public String getVideoUrl1() {
        return videoUrl1;
    }

    public String getVideoUrl2() {
        return videoUrl2;
    }

    public Vocabulary getVocabulary() {
        return vocabulary;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setHierarchyIcon(String hierarchyIcon) {
        this.hierarchyIcon = hierarchyIcon;
    }

    public void setHierarchyId(String hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public void setHierarchyIdAudioUrl(String hierarchyIdAudioUrl) {
        this.hierarchyIdAudioUrl = hierarchyIdAudioUrl;
    }

    public void setHierarchyName(String hierarchyName) {
        this.hierarchyName = hierarchyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoUrl1(String videoUrl1) {
        this.videoUrl1 = videoUrl1;
    }

    public void setVideoUrl2(String videoUrl2) {
        this.videoUrl2 = videoUrl2;
    }

    public void setVocabulary(Vocabulary vocabulary) {
        this.vocabulary = vocabulary;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format read by the Parcel constructor; flags are handed on to
     * the nested Vocabulary unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl1);
        dest.writeString(videoUrl2);
        dest.writeString(hierarchyIcon);
        dest.writeString(hierarchyId);
        dest.writeString(hierarchyIdAudioUrl);
        dest.writeString(hierarchyName);
        dest.writeString(audioUrl);
        dest.writeParcelable(vocabulary, flags);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(id);
    }

    /**
     * Plain holder pairing a file name with its URL; unlike its neighbours it has no Gson key
     * names and no Parcel support, and is filled only through its constructor or setters.
     */
    public static class FileBean {
        public String fileName;
        public String fileUrl;

        public FileBean(String fileName, String fileUrl) {
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    /**
     * Nested word entry that writes itself into the outer parcel via writeParcelable; its field
     * order (id first, hiraganaWord last) differs from the outer type's and only has to match its
     * own constructor.
     */
    public static class Vocabulary implements Parcelable {

        @SerializedName("audioUrl")
        public String audioUrl;
        @SerializedName("gcId")
        public String gcId;
        @SerializedName("hierarchyId")
        public String hierarchyId;
        @SerializedName("hierarchyName")
        public String hierarchyName;
        @SerializedName("hiraganaDynamicImage")
        public String hiraganaDynamicImage;
        @SerializedName("hiraganaWord")
        public String hiraganaWord;
        @SerializedName("id")
        public String id;
        /**
         * Kept as a raw int; isLock() interprets it.
         */
        @SerializedName("isLock")
        public int    isLock;
        @SerializedName("katakanaDynamicImage")
        public String katakanaDynamicImage;
        @SerializedName("rome")
        public String rome;

        /**
         * Mirrors writeToParcel's order field for field, including isLock as an int between the
         * image URLs and rome.
         */
        public Vocabulary(Parcel in) {
            id = in.readString();
            audioUrl = in.readString();
            gcId = in.readString();
            hierarchyId = in.readString();
            hiraganaDynamicImage = in.readString();
            katakanaDynamicImage = in.readString();
            isLock = in.readInt();
            rome = in.readString();
            hierarchyName = in.readString();
            hiraganaWord = in.readString();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor, through the class loader passed
         * there, to rebuild the nested word.
         */
        public static final Creator<Vocabulary> CREATOR = new Creator<Vocabulary>() {
            @Override
            public Vocabulary createFromParcel(Parcel in) {
                return new Vocabulary(in);
            }

            @Override
            public Vocabulary[] newArray(int size) {
                return new Vocabulary[size];
            }
        };

        /**
         * Same last-segment rule as the outer getAudioName, applied to this word's audioUrl.
         */
        public String getAudioName() {
            if (TextUtils.isEmpty(audioUrl)) return "";
            String[] split = audioUrl.split("/");
            if (split.length > 0) {
                return split[split.length - 1];
            } else {
                return "";
            }
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getGcId() {
            return gcId;
        }

        public String getHierarchyId() {
            return hierarchyId;
        }

        public String getHierarchyName() {
            return hierarchyName;
        }

        public String getHiraganaDynamicImage() {
            return hiraganaDynamicImage;
        }

        public String getHiraganaWord() {
            return hiraganaWord;
        }

        public String getId() {
            return id;
        }

        public int getIsLock() {
            return isLock;
        }

        public String getKatakanaDynamicImage() {
            return katakanaDynamicImage;
        }

        public String getRome() {
            return rome;
        }

        /**
         * True only for the value 1; 0, 2 or any other number count as unlocked.
         */
        public boolean isLock() {
            return isLock == 1;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setGcId(String gcId) {
            this.gcId = gcId;
        }

        public void setHierarchyId(String hierarchyId) {
            this.hierarchyId = hierarchyId;
        }

        public void setHierarchyName(String hierarchyName) {
            this.hierarchyName = hierarchyName;
        }

        public void setHiraganaDynamicImage(String hiraganaDynamicImage) {
            this.hiraganaDynamicImage = hiraganaDynamicImage;
        }

        public void setHiraganaWord(String hiraganaWord) {
            this.hiraganaWord = hiraganaWord;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Only the value 1 makes isLock() report true.
         */
        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public void setKatakanaDynamicImage(String katakanaDynamicImage) {
            this.katakanaDynamicImage = katakanaDynamicImage;
        }

        public void setRome(String rome) {
            this.rome = rome;
        }

        /**
         * 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here must stay in step with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(audioUrl);
            dest.writeString(gcId);
            dest.writeString(hierarchyId);
            dest.writeString(hiraganaDynamicImage);
            dest.writeString(katakanaDynamicImage);
            dest.writeInt(isLock);
            dest.writeString(rome);
            dest.writeString(hierarchyName);
            dest.writeString(hiraganaWord);
        }
    }
}
