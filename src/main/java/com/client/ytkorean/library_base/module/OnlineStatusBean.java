package com.client.ytkorean.library_base.module;

/**
 * The user's online class: its time range, whether it is booked, and the links the class banner
 * opens. onlineStatus is not sent by the server; the app sets it from the times (0 before the
 * start, 1 running, 2 over).
 */
public class OnlineStatusBean extends BaseDataT<OnlineStatusBean.DataBean> {

    public static class DataBean {
        private long startTime;
        private long endTime;
        private boolean isAppointment;
        private int onlineStatus;
        private String jumpLink;
        private String popupTitle;
        private String orderContent;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(boolean isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getOrderContent() {
            return orderContent;
        }
    }
}
