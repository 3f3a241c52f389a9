/*
 * Response for the find list, whose data is the nested FindVO holder wrapping two NoticeVO lists,
 * one for news and one for notices. Both the outer data and each inner list stay null until their
 * setters run.
 */
package com.peltafen.iotplatform.model.api.homepage;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.vo.home.NoticeVO;

import java.util.List;

public class HomeFindListResponse extends BaseResponse {

    private FindVO data;

    public FindVO getData() {
        return data;
    }

    public void setData(FindVO data) {
        this.data = data;
    }

    /**
     * The two lists are set independently, so a caller reading one cannot assume the other is
     * present or non-null.
     */
    public static class FindVO {

        private List<NoticeVO> newsList;
        private List<NoticeVO> noticeList;

        public List<NoticeVO> getNewsList() {
            return newsList;
        }

        public List<NoticeVO> getNoticeList() {
            return noticeList;
        }

        public void setNewsList(List<NoticeVO> newsList) {
            this.newsList = newsList;
        }

        public void setNoticeList(List<NoticeVO> noticeList) {
            this.noticeList = noticeList;
        }
    }
}
