/*
 * Lazily created singleton that reads and updates the locally stored user through UserStore's DAO.
 * loadUser takes the first stored row; the setters load it, change one field and write it back
 * through saveUser.
 */
package app.download2;

import app.db.UserStore;

import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.sql.SQLException;
import java.util.List;

public class UserSession {

    public static UserSession instance;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public UserVO loadUser() {
        UserVO user = null;
        try {
            List<UserVO> list = UserStore.getDao().queryForAll();
            if (list.size() > 0) {
                user = list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Never returns null: if no row exists or a SQLException occurs, a new UserVO is returned
        // instead.
        return user != null ? user : new UserVO();
    }

    public final void saveUser(UserVO user) {
        // Users that are null or have id 0 are not written, and update exceptions are printed and
        // swallowed.
        if (user != null && user.get_id() != 0) {
            try {
                UserStore.getDao().update(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改用户图像
     */
    public void setHeaderIcon(String url) {
        UserVO user = getInstance().loadUser();
        user.setHeaderIcon(url);
        saveUser(user);
    }

    /**
     * 保存用户 token
     */
    public void setToken(String token) {
        UserVO user = getInstance().loadUser();
        user.setToken(token);
        saveUser(user);
    }

}
