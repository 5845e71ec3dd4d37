/*
 * Immutable snapshot of an in-app update install state. It extends Play Core's InstallState, so it
 * can be passed wherever that type is expected. The constructor stores five values and rejects a
 * null package name. Each accessor returns its field, and equals, hashCode and toString all use
 * those same five fields.
 */
package app.update;

import com.google.android.play.core.install.InstallState;

public final class InstallStateSnapshot extends InstallState {

	public final int installStatus;
	public final long bytesDownloaded;
	public final long totalBytesToDownload;
	public final int installErrorCode;
	public final String packageName;

	public InstallStateSnapshot(int installStatus,
								long bytesDownloaded,
								long totalBytesToDownload,
								int installErrorCode,
								String packageName) {
		this.installStatus = installStatus;
		this.bytesDownloaded = bytesDownloaded;
		this.totalBytesToDownload = totalBytesToDownload;
		this.installErrorCode = installErrorCode;

		// Rejected here so that equals and hashCode can call methods on packageName without a null
		// check.
		if (packageName == null) {
			throw new NullPointerException("Null packageName");
		}
		this.packageName = packageName;
	}

	@Override
	public int installStatus() {
		return installStatus;
	}

	@Override
	public long bytesDownloaded() {
		return bytesDownloaded;
	}

	@Override
	public long totalBytesToDownload() {
		return totalBytesToDownload;
	}

	@Override
	public int installErrorCode() {
		return installErrorCode;
	}

	@Override
	public String packageName() {
		return packageName;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Only another InstallStateSnapshot can match. A different InstallState subclass holding
		// the same values compares unequal.
		if (o instanceof InstallStateSnapshot) {
			InstallStateSnapshot that = (InstallStateSnapshot) o;
			return this.installStatus == that.installStatus
					&& this.bytesDownloaded == that.bytesDownloaded
					&& this.totalBytesToDownload == that.totalBytesToDownload
					&& this.installErrorCode == that.installErrorCode
					&& this.packageName.equals(that.packageName);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h$ = 1;
		// Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing in
		// the field's hash, so field order changes the result.
		h$ *= 1000003;
		h$ ^= installStatus;
		h$ *= 1000003;
		// Folds the long's high and low 32 bits together. For 2^32 + 5, this computes 1 ^ (2^32 +
		// 5), whose low 32 bits are 4.
		h$ ^= (int) ((bytesDownloaded >>> 32) ^ bytesDownloaded);
		h$ *= 1000003;
		h$ ^= (int) ((totalBytesToDownload >>> 32) ^ totalBytesToDownload);
		h$ *= 1000003;
		h$ ^= installErrorCode;
		h$ *= 1000003;
		h$ ^= packageName.hashCode();
		return h$;
	}

	@Override
	public String toString() {
		// The text starts with the base type's name, InstallState, rather than this class's name.
		return "InstallState{"
				+ "installStatus=" + installStatus + ", "
				+ "bytesDownloaded=" + bytesDownloaded + ", "
				+ "totalBytesToDownload=" + totalBytesToDownload + ", "
				+ "installErrorCode=" + installErrorCode + ", "
				+ "packageName=" + packageName
				+ "}";
	}
}
