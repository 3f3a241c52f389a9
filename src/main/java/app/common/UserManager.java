/*
 * Lazily created singleton that reads and updates the stored user through UserStore's DAO.
 */
package app.common;

import app.db.UserStore;

import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.sql.SQLException;
import java.util.List;

public class UserManager {
    public static UserManager instance;
    public static synchronized UserManager getInstance(){
        if (instance == null){
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Returns the first row of the user table; on an empty table or a SQLException it returns a
     * new UserVO instead of null, so a non-null result does not mean a stored user exists.
     */
    public UserVO getCurrentUser(){
        UserVO userVO = null;
        try {
            List<UserVO> users = UserStore.getDao().queryForAll();
            if (users.size() > 0){ userVO = users.get(0);}
        } catch (SQLException e) {e.printStackTrace();}
        if (userVO!=null)
            return userVO;
        else
            return new UserVO();
    }



    public final void saveUser(UserVO userVO){
        // Users whose id is 0 are not written; any exception from the update is printed and
        // swallowed, so callers get no failure signal.
        if (userVO.get_id() != 0){
            try {
                UserStore.getDao().update(userVO);
            } catch (Exception e) {e.printStackTrace(); }
        }

    }
}
