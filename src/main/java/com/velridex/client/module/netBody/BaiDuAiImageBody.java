/*
 * Carries an image string and an int top_num as a request body. The fields have no
 * @SerializedName, so a reflective serializer such as Gson uses the names image and top_num as
 * keys.
 */
package com.velridex.client.module.netBody;

public class BaiDuAiImageBody {

    public String image;
    public int top_num;

    public BaiDuAiImageBody() {
    }

    public String getImage() {
        return image;
    }

    public int getTop_num() {
        return top_num;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTop_num(int top_num) {
        this.top_num = top_num;
    }

    public BaiDuAiImageBody(String image, int top_num) {
        this.image = image;
        this.top_num = top_num;
    }
}
