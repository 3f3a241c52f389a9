/*
 * Lazily created singleton holder with no behaviour of its own.
 */
package app.util2;

public class AppHelper {
    public static AppHelper instance;

    //双重检查锁定获取单例
    public static AppHelper getInstance() {
        // The outer check avoids taking the lock once an instance exists. The inner check, made
        // under the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper();
                }
            }
        }
        return instance;
    }

}
