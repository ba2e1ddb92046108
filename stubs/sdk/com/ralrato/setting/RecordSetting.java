// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): one recording's settings, kept as given.
package com.ralrato.setting;

public class RecordSetting {
    public String coreType;
    public String coreProvideType;
    public String recordName;
    public String recordFilePath;
    public String audioType;
    public String compress;
    public String customized_sig_url;
    public String customized_sig;
    public String request;
    public int seek;
    public int ref_length;
    public int sampleRate;
    public int max_ogg_delay;
    public int serverTimeout;
    public int duration;
    public int durationInterval;
    public int chunkSize;
    public boolean autoRetry;
    public boolean forceRecord;
    public boolean needSoundIntensity;
    public java.util.List<String> errIds;

    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setCoreProvideType(String coreProvideType) {
        this.coreProvideType = coreProvideType;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setCustomized_sig_url(String customized_sig_url) {
        this.customized_sig_url = customized_sig_url;
    }

    public void setCustomized_sig(String customized_sig) {
        this.customized_sig = customized_sig;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public void setRef_length(int ref_length) {
        this.ref_length = ref_length;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setMax_ogg_delay(int max_ogg_delay) {
        this.max_ogg_delay = max_ogg_delay;
    }

    public void setServerTimeout(int serverTimeout) {
        this.serverTimeout = serverTimeout;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationInterval(int durationInterval) {
        this.durationInterval = durationInterval;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public void setForceRecord(boolean forceRecord) {
        this.forceRecord = forceRecord;
    }

    public void setNeedSoundIntensity(boolean needSoundIntensity) {
        this.needSoundIntensity = needSoundIntensity;
    }

    public void setErrIds(java.util.List<String> errIds) {
        this.errIds = errIds;
    }
}
