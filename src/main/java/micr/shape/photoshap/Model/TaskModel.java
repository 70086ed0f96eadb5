/*
 * Plain holder for one payment request's fields, each kept as a string with its own getter and
 * setter. HistoryAdapter joins them into the two text lines of a row.
 */
package micr.shape.photoshap.Model;

/** One payment request from the history page. */
public class TaskModel {

    /**
     * Amount and date stay as text, so nothing here parses numbers or dates. A field left unset is
     * null and prints as "null" when concatenated.
     */
    private String name, method, contact, amount, date, status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
