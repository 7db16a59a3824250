// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.notice;

import com.transactions.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class NoticeResponseList extends BaseResponse {
    private List<NoticeResponse> noticeResponseList = new ArrayList<>();
    public List<NoticeResponse> getNoticeResponseList() { return noticeResponseList; }
    public void setNoticeResponseList(List<NoticeResponse> noticeResponseList) { this.noticeResponseList = noticeResponseList; }
}
