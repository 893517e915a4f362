/*
 * Combines several roles in one class: a type code and a single data object that is a keyframe
 * list, a WindowInfo, a pool queue or a ProtoHolder, depending on the constructor. The player
 * methods cast this to androidx.media3.exoplayer.b and read windows from the Connection returned
 * by G() into the WindowInfo held in data, so they depend on the type-2 construction. Seeking
 * computes a target window index or position and passes it to the abstract seekToInternal. The
 * AppServices getters throw a NullPointerException through throw null.
 */
package a_plugin;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public abstract class PlaybackBase implements KeyframeSource, PlayerControl, AppServices
{
	public final int type;
	public final Object data;
	
	/**
	 * Type 2 gets a WindowInfo; every other type gets an ArrayDeque with room for 20 entries.
	 */
	public PlaybackBase(final int type)
	{
		this.type = type;
		switch (type)
		{
			case 2:
				data = new WindowInfo();
				break;
			default:
				final char[] chars = CharTable.values;
				data = new ArrayDeque<Poolable>(20);
				break;
		}
	}
	
	/**
	 * Type 4 requires a non-null ProtoHolder, which releaseSession later reads.
	 */
	public PlaybackBase(final ProtoHolder data)
	{
		type = 4;
		Checks.checkNotNull(data);
		this.data = data;
	}
	
	/**
	 * getKeyframes, isStatic and the type-0 branch of toString cast data to a List<Keyframe>, so
	 * such a list must be passed here for them.
	 */
	public PlaybackBase(final Object data, final int type)
	{
		this.type = type;
		this.data = data;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Keyframe> getKeyframes()
	{
		return (List<Keyframe>) data;
	}
	
	public long getPositionMs()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		final Connection g = t.G();
		// -9223372036854775807L stands for an unset time
		if (g.isEmpty()) return -9223372036854775807L;
		else return TimeUtils.toMillis(g.getWindow(t.D(), (WindowInfo) data, 0L).positionUs);
	}
	@SuppressWarnings("unchecked")
	@Override
	public boolean isStatic()
	{
		final List<Keyframe> kkk = (List<Keyframe>) data;
		// An empty list, or a single static keyframe, counts as static.
		return kkk.isEmpty() || (kkk.size() == 1 && kkk.get(0).isStatic());
	}
	
	public void verifyApplicationThread()
	{
		((androidx.media3.exoplayer.b) this).f0();
	}
	
	public boolean isCommandAvailable(final int command)
	{
		((androidx.media3.exoplayer.b) this).f0();
		// Calls f0() first, then reads the bit for the command from w0.a.a.
		return ((androidx.media3.exoplayer.b) this).w0.a.a.get(command);
	}
	
	public boolean isLive()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		final Connection g = t.G();
		// Each of these three checks is false for an empty Connection and otherwise reads one flag
		// of window D().
		return !g.isEmpty() && g.getWindow(t.D(), (WindowInfo) data, 0L).live;
	}
	
	public boolean isSeekable()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		final Connection g = t.G();
		return !g.isEmpty() && g.getWindow(t.D(), (WindowInfo) data, 0L).isSeekable();
	}
	
	public boolean isDynamic()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		final Connection g = t.G();
		return !g.isEmpty() && g.getWindow(t.D(), (WindowInfo) data, 0L).dynamic;
	}

	@SuppressWarnings("unchecked")
	public void enqueue(final Poolable poolable) {
		final ArrayDeque<Poolable> queue = (ArrayDeque<Poolable>) data;
		// The queue is capped at 20; any further entry is dropped without an error.
		if (queue.size() < 20) {
			queue.offer(poolable);
		}
	}
	
	public void releaseSession()
	{
		final Navigator navigator = ((ProtoHolder) data).navigator;
		// Checks that the navigator is initialized before releasing it.
		ProtoHolder.checkInitialized(navigator);
		navigator.release();
	}
	
	public void seekBack()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		t.f0();
		// Seeks back by a0 under code 11; seekForward uses b0 under code 12.
		this.seekWithOffset(11, -t.a0);
	}
	
	public void seekForward()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		t.f0();
		this.seekWithOffset(12, t.b0);
	}
	
	public abstract void seekToInternal(final long p0, final boolean p1, final int p2);
	
	public void seekToNextWindow()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		// An empty Connection or a true N() only calls f0() and does no seek.
		if (t.G().isEmpty() || t.N()) {
			this.verifyApplicationThread();
			return;
		}
		final Connection g = t.G();
		int v;
		if (g.isEmpty()) {
			v = -1;
		}
		else {
			final int d0 = t.D();
			t.f0();
			final int l0 = t.l0;
			// An l0 of 1 is passed as 0, e.g. l0 = 1 gives 0 and l0 = 2 stays 2.
			final int mode = (l0 == 1) ? 0 : l0;
			t.f0();
			v = g.nextIndex(d0, mode, t.m0);
		}
		if (v != -1) {
			final Connection g2 = t.G();
			int i;
			if (g2.isEmpty()) {
				i = -1;
			}
			else {
				final int d = t.D();
				t.f0();
				final int l0 = t.l0;
				final int mode = (l0 == 1) ? 0 : l0;
				t.f0();
				i = g2.nextIndex(d, mode, t.m0);
			}
			if (i == -1) {
				this.verifyApplicationThread();
				return;
			}
			// When the next index equals the current window, the flag passed is true; otherwise it
			// is false.
			if (i == t.D()) {
				this.seekToInternal(-9223372036854775807L, true, t.D());
				return;
			}
			this.seekToInternal(-9223372036854775807L, false, i);
		}
		else if (this.isSeekable() && this.isLive()) {
			this.seekToInternal(-9223372036854775807L, false, t.D());
		}
		else {
			this.verifyApplicationThread();
		}
	}
	
	public void seekToPreviousWindow()
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		if (t.G().isEmpty() || t.N()) {
			this.verifyApplicationThread();
			return;
		}
		final Connection g = t.G();
		int u;
		if (g.isEmpty()) {
			u = -1;
		}
		else {
			final int d0 = t.D();
			t.f0();
			final int l0 = t.l0;
			final int mode = (l0 == 1) ? 0 : l0;
			t.f0();
			u = g.previousIndex(d0, mode, t.m0);
		}
		final boolean b2 = u != -1;
		// A live, non-seekable window always jumps to the previous window. Otherwise it jumps
		// back only when the position is at most t.c0, and else restarts the current window at 0.
		if (this.isLive() && !this.isSeekable()) {
			if (b2) {
				final Connection g2 = t.G();
				int i;
				if (g2.isEmpty()) {
					i = -1;
				}
				else {
					final int d = t.D();
					t.f0();
					final int l0 = t.l0;
					final int mode = (l0 == 1) ? 0 : l0;
					t.f0();
					i = g2.previousIndex(d, mode, t.m0);
				}
				if (i == -1) {
					this.verifyApplicationThread();
					return;
				}
				if (i == t.D()) {
					this.seekToInternal(-9223372036854775807L, true, t.D());
					return;
				}
				this.seekToInternal(-9223372036854775807L, false, i);
			}
			else {
				this.verifyApplicationThread();
			}
		}
		else {
			if (b2) {
				// The position from E() is compared with c0 after calling f0().
				final long position = t.E();
				t.f0();
				if (position <= t.c0) {
					final Connection g3 = t.G();
					int j;
					if (g3.isEmpty()) {
						j = -1;
					}
					else {
						final int d2 = t.D();
						t.f0();
						final int l0 = t.l0;
						final int mode = (l0 == 1) ? 0 : l0;
						t.f0();
						j = g3.previousIndex(d2, mode, t.m0);
					}
					if (j == -1) {
						this.verifyApplicationThread();
						return;
					}
					if (j == t.D()) {
						this.seekToInternal(-9223372036854775807L, true, t.D());
						return;
					}
					this.seekToInternal(-9223372036854775807L, false, j);
					return;
				}
			}
			// Reached when no previous window exists or the position is above c0, and restarts the
			// current window at 0.
			this.seekToInternal(0L, false, t.D());
		}
	}
	
	public void seekWithOffset(final int n, final long n2)
	{
		final androidx.media3.exoplayer.b t = (androidx.media3.exoplayer.b) this;
		// Target is E() plus the offset, e.g. 5000 - 10000 = -5000, which later clamps to 0.
		final long n3 = t.E() + n2;
		t.f0();
		long max;
		// When N() is true, the upper bound is the duration of the period at groupIndex and
		// indexInGroup; otherwise it is getPositionMs().
		if (t.N()) {
			final ChainContinuation p2 = t.P0;
			final PeriodKey b2 = p2.key;
			final Connection a = p2.connection;
			final Object a2 = b2.uid;
			final PeriodInfo t2 = t.T;
			a.getPeriod(a2, t2);
			max = TimeUtils.toMillis(t2.getDurationUs(b2.groupIndex, b2.indexInGroup));
		}
		else {
			max = t.getPositionMs();
		}
		// An unset bound skips the upper clamp, e.g. a target of 10000 against a bound of 8000
		// becomes 8000, and the result never drops below 0.
		this.seekToInternal(Math.max(max != -9223372036854775807L ? Math.min(n3, max) : n3, 0L), false, t.D());
	}
	
	@Override
	public Settings getSettings()
	{
		throw null;
	}
	@Override
	public Navigator getNavigator()
	{
		throw null;
	}
	@Override
	public Repository getRepository()
	{
		throw null;
	}
	@Override
	public Context getContext()
	{
		throw null;
	}
	@Override
	public Logger getLogger()
	{
		throw null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public String toString() {
		// Type 0 prints "values=" followed by the list, or an empty string for an empty list;
		// other types use Object's format.
		switch (type) {
			case 0: {
				final StringBuilder sb = new StringBuilder();
				final List<Keyframe> list = (List<Keyframe>) data;
				if (!list.isEmpty()) {
					sb.append("values=");
					sb.append(Arrays.toString(list.toArray()));
				}
				return sb.toString();
			}
			default:
				return super.toString();
		}
	}
}
