/*
 * Holds an image URL and an image title. Each public field also has a plain getter and setter, so
 * either route reads the same value.
 */
package cyvoro.yyy.eyecare;

public class DataAdapter {

    // Create public variables.
    public String ImageURL ;

    public String ImageTitle ;

    public String getImageUrl() {
        return ImageURL;
    }

    public void setImageUrl(String imageServerUrl) {
        this.ImageURL = imageServerUrl;
    }
    // Get & Set ImageTitle.
    public String getImageTitle() {
        return ImageTitle ;
    }

    public void setImageTitle(String Imagetitlename) {
        this.ImageTitle  = Imagetitlename;
    }

}
