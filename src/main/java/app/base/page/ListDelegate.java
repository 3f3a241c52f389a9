package app.base.page;

import app.base.page.adapter.BaseRecyclerAdapter;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import java.util.List;

/**
 * 列表类型的布局所需要的请求、数据解析，以及数据请求成功后的 adapter 模板代理类
 * @see BaseListFragment
 */
public interface ListDelegate {

    /**
     * 创建适配器
     * @return 返回一个请求回来JSON数据后，适配器
     */
    BaseRecyclerAdapter createAdapter();

    /**
     * 如果只是请求列表数据则生成一个请求 <p>Create if just request List Data and return one instance's request </p>
     *
     * @return 返回一个请求对象
     */
    BaseRequest createRequest();

    /**
     * 将response 解析成 object 的List
     *
     * @param response 返回实体基类
     * @return 对象的集合
     */
    List parseList(BaseResponse response);

    /**
     * 获取返回数据的class对象
     *
     * @return class对象
     */
    Class<? extends BaseResponse> getResponseClass();
}
