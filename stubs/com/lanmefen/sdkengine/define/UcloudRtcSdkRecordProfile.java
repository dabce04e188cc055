// Stand-in for the UCloud RTC engine's cloud recording settings, filled in through its builder.
package com.lanmefen.sdkengine.define;

public class UcloudRtcSdkRecordProfile {
    public int recordType;
    public String mainViewUserId;
    public int mainViewMediaType;
    public int videoProfile;
    public boolean average;
    public int template;

    public static UcloudRtcSdkRecordProfile getInstance() {
        return new UcloudRtcSdkRecordProfile();
    }

    public RecordBuilder assembleRecordBuilder() {
        return new RecordBuilder();
    }

    /** Writes into the profile it was made from. */
    public class RecordBuilder {
        public RecordBuilder recordType(int v) { recordType = v; return this; }
        public RecordBuilder mainViewUserId(String v) { mainViewUserId = v; return this; }
        public RecordBuilder mainViewMediaType(int v) { mainViewMediaType = v; return this; }
        public RecordBuilder VideoProfile(int v) { videoProfile = v; return this; }
        public RecordBuilder Average(boolean v) { average = v; return this; }
        public RecordBuilder Template(int v) { template = v; return this; }
        public UcloudRtcSdkRecordProfile build() { return UcloudRtcSdkRecordProfile.this; }
    }
}
