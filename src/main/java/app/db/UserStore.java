/*
 * Stores the logged-in user as a single OrmLite row and reads it back, getting its DAO from the
 * shared database helper. saveLogin replaces every stored user with the new one, so the first row
 * getCurrentUser returns is the latest login.
 */
package app.db;

import com.j256.ormlite.dao.Dao;
import com.peltafen.iotplatform.model.api.login.LoginResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.sql.SQLException;
import java.util.List;

public class UserStore {
    public UserStore() {
        super();
    }

    /** 保存用户登录信息 */
    public void saveLogin(String userName, String passWord, LoginResponse response) {
        UserVO userVO = new UserVO();
        userVO.setUserName(userName);
        userVO.setPassword(passWord);
        userVO.setToken(response.getToken());
        userVO.setCorpId(response.getCorpId());
        userVO.setCorpName(response.getCorpName());
        userVO.setDeptId(response.getDeptId());
        userVO.setDeptName(response.getDeptName());
        userVO.setHeaderIcon(response.getIconUrl());
        userVO.setPhone(response.getPhone());
        userVO.setRealName(response.getRealname());
        // Every other field comes straight from the caller and the login response; only this flag
        // is fixed.
        userVO.setLogin(true);
        try {
            Dao<UserVO, Integer> userDao = getDao();
            // 只保留用户最近一次登录,删除之前的账号
            userDao.delete(userDao.queryForAll());
            // Delete runs before create, so at most one row is left. A failure in either step is
            // only printed, and the table stays as it was at that point.
            userDao.create(userVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Dao<UserVO, Integer> getDao() throws SQLException {
        return DatabaseHelper.getInstance().getDao(UserVO.class);
    }

    /** 获取当前登录的用户的信息 */
    public UserVO getCurrentUser() {
        try {
            // Only the first row is used; saveLogin keeps no more than one.
            List<UserVO> list = getDao().queryForAll();
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Null when the table is empty or the query fails.
        return null;
    }
}
