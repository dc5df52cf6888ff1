package mobi.dorvoza.photo.video.retioncardsevaonline.a_splash.model;

/**
 * One promoted app of the catalog: its name, store link and icon URL.
 */
public class AppList {

    /**
     * Filled by AppListJSONParser from application_name, application_link and icon_link. An entry
     * lacking any of them voids the whole list.
     */
    private String appName;
    private String appUrl;
    private String appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
