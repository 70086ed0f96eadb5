// Stand-in for the app's cipher helper: there is no key here, so every decrypt is refused.
package app.crypto;

public class CipherHelper {
    public String decrypt(String value) throws Exception {
        throw new Exception("no key available");
    }
}
