/*
 * Plain holder for one notification's date and text. Both are kept as strings and stay null until
 * set.
 */
package micr.shape.photoshap.Model;

/** One notification from the notification page. */
public class NotifyModel {

    private String date, notification;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
