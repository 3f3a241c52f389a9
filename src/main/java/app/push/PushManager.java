/*
 * Holds push-service registration state and retries alias and tag registration after failures.
 * InitThread, started with a delay and optional tags, binds the stored token as the alias when
 * action is 1 and sets the tags. Each callback resets its retry counter on code 0; otherwise it
 * starts an AliasSetThread or TagSetThread that re-submits the shared alias or tags field. The
 * threads and callbacks all read and write the same instance fields.
 */
package app.push;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.peltafen.iotplatform.MyApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送 管理类
 */
public class PushManager {

    public static PushManager instance;

    public String token;
    public int action;
    public String alias = "";
    /**
     * Retry counters start at 1 and count failures since the last success; their value decides
     * when a retry waits.
     */
    public int aliasRetryCount = 1;
    public int tagRetryCount = 1;
    public Set<String> tags = new HashSet<>();

    public TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String s, Set<String> set) {
            switch (code) {
                case 0:
                    //注册成功
                    aliasRetryCount = 1;
                    Log.d("dd", "UniAll_jpush-别名注册成功---> " + alias);
                    break;
                default:
                    //失败，重新注册，每第5次失败时延迟重试
                    (aliasRetryCount % 5 == 0 ? new AliasSetThread(aliasRetryCount * 1000 * 2 * 60) : new AliasSetThread(0)).start();
                    aliasRetryCount++;
                    break;
            }
        }
    };

    public class AliasSetThread extends Thread {

        public int delayMillis;

        public AliasSetThread(int delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(delayMillis);
                // Re-submits whatever the alias field holds when the thread wakes, not the value
                // at the time of the failure.
                JPushInterface.setAlias(MyApplication.appContext, alias, aliasCallback);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * action 为 1 时把设备 token 绑定为别名；tags 不为空时一并设置标签
     */
    public class InitThread extends Thread {

        public int delayMillis;
        public Set<String> initTags;

        public InitThread(int delayMillis, Set<String> initTags) {
            this.delayMillis = delayMillis;
            this.initTags = initTags;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(delayMillis);
                // token must already be set when action is 1, because it becomes the alias sent
                // here.
                if (action == 1) {
                    alias = token;
                    JPushInterface.setAlias(MyApplication.appContext, alias, aliasCallback);
                }
                if (initTags != null) {
                    // Replacing the shared tags field means later tag retries resend this new set.
                    tags = initTags;
                    JPushInterface.setTags(MyApplication.appContext, tags, tagCallback);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public TagAliasCallback tagCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String s, Set<String> set) {
            switch (code) {
                case 0:
                    //设置成功
                    tagRetryCount = 1;
                    Log.d("dd", "UniAll_jpush-tag设置成功---> " + tags.toString());
                    break;
                default:
                    //失败，重新设置，每第5次失败时延迟重试
                    Log.d("dd", "UniAll_jpush-tag设置失败，重新设置---> " + tags.toString());
                    (tagRetryCount % 5 == 0 ? new TagSetThread(tagRetryCount * 1000 * 2 * 60) : new TagSetThread(0)).start();
                    tagRetryCount++;
                    break;
            }
        }
    };

    public class TagSetThread extends Thread {

        public int delayMillis;

        public TagSetThread(int delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(delayMillis);
                JPushInterface.setTags(MyApplication.appContext, tags, tagCallback);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
