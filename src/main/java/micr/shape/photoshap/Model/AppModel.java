/*
 * Plain holder for one sponsor app's name, package, link and logo, filled through setters. Only
 * the name and link have getters.
 */
package micr.shape.photoshap.Model;

/** A sponsor app from the apps list page. */
public class AppModel {

    /**
     * All four stay null until their setters are called.
     */
    private String appname, apppackage, applink, logoimg;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setApppackage(String apppackage) {
        this.apppackage = apppackage;
    }

    public String getApplink() {
        return applink;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public void setLogoimg(String logoimg) {
        this.logoimg = logoimg;
    }
}
