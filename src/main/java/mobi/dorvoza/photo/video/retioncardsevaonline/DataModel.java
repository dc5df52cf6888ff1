/*
 * Serializable holder for one name and URL pair, so a list of them can travel in an Intent extra,
 * as RationCard reads under "arrMainData".
 */
package mobi.dorvoza.photo.video.retioncardsevaonline;

import java.io.Serializable;

public class DataModel implements Serializable {

    private String Name;
    private String Url;

    public String getName() {
        return Name;
    }
    public String getUrl() {
        return Url;
    }


    public void setName(String name) {
        Name= name;
    }
    public void setUrl(String url) {
        Url= url;
    }


}
