/*
 * Builder-side wrapper around a BundleMessage held in the inherited message field. Every mutating
 * method calls ensureMutable first and then forwards one field change to the message. The three
 * getters read the message directly without that call. Methods that take another builder call its
 * build method and store the built message, cast to the type the message expects, rather than the
 * builder itself. Several fields have set and clear pairs, such as bundle index, upload timestamp,
 * app id, delay and config version.
 */
package a_plugin;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionWrapper extends ProtoBuilder {
    public SessionWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }

    public final void setBundleIndex(int i) {
        // Every mutator here calls ensureMutable before it forwards, and a new mutator has to keep
        // the same order.
        ensureMutable();
        ((BundleMessage) this.message).setBundleIndex(i);
    }

    public final void clearBundleIndex() {
        ensureMutable();
        ((BundleMessage) this.message).clearBundleIndex();
    }

    public final void setSequenceNumber(int i) {
        ensureMutable();
        ((BundleMessage) this.message).setSequenceNumber(i);
    }

    public final void setFlags(FlagsMessage flagsMessage) {
        ensureMutable();
        ((BundleMessage) this.message).setFlags(flagsMessage);
    }

    public final void setInfo(InfoMessage infoMessage) {
        ensureMutable();
        ((BundleMessage) this.message).setInfo(infoMessage);
    }

    public final void setUploadTimestamp(long uptimeMillis) {
        // Like the start, end, previous and last timestamps, this long is passed through
        // unchanged, with no unit conversion here.
        ensureMutable();
        ((BundleMessage) this.message).setUploadTimestamp(uptimeMillis);
    }

    public final void clearUploadTimestamp() {
        ensureMutable();
        ((BundleMessage) this.message).clearUploadTimestamp();
    }

    public final void setList(ListMessageBuilder listMessageBuilder) {
        // The builder is built first and the result is cast to ProtoListMessage, so a builder that
        // produces another type throws ClassCastException.
        ensureMutable();
        ((BundleMessage) this.message).setList((ProtoListMessage) listMessageBuilder.build());
    }

    public final void setAppId(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setAppId(str);
    }

    public final void clearAppId() {
        ensureMutable();
        ((BundleMessage) this.message).clearAppId();
    }

    public final void setAppInstanceId(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setAppInstanceId(str);
    }

    public final void clearAppInstanceId() {
        ensureMutable();
        ((BundleMessage) this.message).clearAppInstanceId();
    }

    /**
     * Passes the whole raw ArrayList in one call and leaves the element type to BundleMessage.
     * addAllProperties follows the same pattern.
     */
    public final void addAllAudiences(ArrayList arrayList) {
        ensureMutable();
        ((BundleMessage) this.message).addAllAudiences(arrayList);
    }

    public final void setFirebaseId(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setFirebaseId(str);
    }

    public final void setDelay(int i) {
        // The delay is an int, unlike the long timestamps, and clearDelay removes it again.
        ensureMutable();
        ((BundleMessage) this.message).setDelay(i);
    }

    public final void clearDelay() {
        ensureMutable();
        ((BundleMessage) this.message).clearDelay();
    }

    public final void addAllProperties(ArrayList arrayList) {
        ensureMutable();
        ((BundleMessage) this.message).addAllProperties(arrayList);
    }

    public final void setStartTimestamp(long j) {
        ensureMutable();
        ((BundleMessage) this.message).setStartTimestamp(j);
    }

    public final void setEndTimestamp(long j) {
        ensureMutable();
        ((BundleMessage) this.message).setEndTimestamp(j);
    }

    public final void setOsVersion(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setOsVersion(str);
    }

    public final void setPlatform(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setPlatform(str);
    }

    public final void setPreviousTimestamp(long j) {
        ensureMutable();
        ((BundleMessage) this.message).setPreviousTimestamp(j);
    }

    public final void setLimitAdTracking(boolean z) {
        ensureMutable();
        ((BundleMessage) this.message).setLimitAdTracking(z);
    }

    public final List getEntries() {
        // Returns an unmodifiable view, so any write through the returned list throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(((BundleMessage) this.message).getEntries());
    }

    /**
     * Read-only accessor that, like getEntries and getAppId, skips ensureMutable.
     */
    public final int getEntryCount() {
        return ((BundleMessage) this.message).getEntryCount();
    }

    public final void setEntry(int i, EntryBuilder entryBuilder) {
        // Replaces the entry at index i with the built EntryMessage. The index goes to
        // BundleMessage.setEntry without any check here.
        ensureMutable();
        ((BundleMessage) this.message).setEntry(i, (EntryMessage) entryBuilder.build());
    }

    public final void addEntry(EntryBuilder entryBuilder) {
        // Appends the built entry. addEntry, setEntry, removeEntry and clearEntries are the four
        // ways this class changes the entry list.
        ensureMutable();
        ((BundleMessage) this.message).addEntry((EntryMessage) entryBuilder.build());
    }

    public final void removeEntry(int i) {
        ensureMutable();
        ((BundleMessage) this.message).removeEntry(i);
    }

    public final void setRecord(RecordBuilder recordBuilder) {
        // Builds the record and casts it to MeasurementRecord before storing it. clearRecord
        // removes it again.
        ensureMutable();
        ((BundleMessage) this.message).setRecord((MeasurementRecord) recordBuilder.build());
    }

    public final void clearEntries() {
        ensureMutable();
        ((BundleMessage) this.message).clearEntries();
    }

    public final void setLastTimestamp(long j) {
        ensureMutable();
        ((BundleMessage) this.message).setLastTimestamp(j);
    }

    public final void clearLastTimestamp() {
        ensureMutable();
        ((BundleMessage) this.message).clearLastTimestamp();
    }

    public final void setConfigVersion(long j) {
        ensureMutable();
        ((BundleMessage) this.message).setConfigVersion(j);
    }

    public final void clearConfigVersion() {
        ensureMutable();
        ((BundleMessage) this.message).clearConfigVersion();
    }

    public final void clearRecord() {
        ensureMutable();
        ((BundleMessage) this.message).clearRecord();
    }

    public final void applyDeviceModel() {
        String str = Build.MODEL;
        ensureMutable();
        ((BundleMessage) this.message).applyDeviceModel();
    }

    public final void setAppVersion(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setAppVersion(str);
    }

    public final void setAppVersionInt(int i) {
        ensureMutable();
        ((BundleMessage) this.message).setAppVersionInt(i);
    }

    public final void setLanguage(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setLanguage(str);
    }

    public final String getAppId() {
        return ((BundleMessage) this.message).getAppId();
    }

    public final void setDeviceId(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setDeviceId(str);
    }

    public final void setInstanceId(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setInstanceId(str);
    }

    public final void setCertificateHash(long j) {
        // Takes the hash as a long. clearCertificateHash resets it through the same
        // ensureMutable-then-forward pattern.
        ensureMutable();
        ((BundleMessage) this.message).setCertificateHash(j);
    }

    public final void clearCertificateHash() {
        ensureMutable();
        ((BundleMessage) this.message).clearCertificateHash();
    }

    public final void setMonitorSample(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setMonitorSample(str);
    }

    public final void setUploadEnabled(boolean z) {
        ensureMutable();
        ((BundleMessage) this.message).setUploadEnabled(z);
    }

    public final void setAppStore(String str) {
        ensureMutable();
        ((BundleMessage) this.message).setAppStore(str);
    }

    public final void setDynamiteVersion(long j) {
        ensureMutable();
        ((BundleMessage) this.message).setDynamiteVersion(j);
    }
}
