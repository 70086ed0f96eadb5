// Stand-in for the app's string-protection library: it decodes nothing and hands its argument back.
package app.crypto;

public class StringDecryptor {
    public String decrypt(String value) {
        return value;
    }
}
