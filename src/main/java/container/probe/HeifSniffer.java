package container.probe;

import R.z_2;

import T.d_2;
import T.p_2;
import T.w_2;

import i0.L_2;
import i0.O_2;
import i0.q_2;
import i0.r_2;
import i0.s_2;
import i0.t_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.List;

/**
 * Recognises the stream by bytes 4 to 11 only. Reading, output and seeking all pass to
 * heifDelegate.
 */
public final class HeifSniffer implements r_2 {
  private final O_2 heifDelegate = new O_2(-1, -1, "image/heif");
  private final z_2 scratch = new z_2(4);

  @Override
  public boolean b(s_2 input) throws T.a_2.a_3, d_2.a_2, p_2.b_2,
      T.r_2, w_2.a_2, T.z_2.a_2,
      EOFException, InterruptedIOException {
    input.h(4); // skip the size field
    // Because of &&, the second 4 bytes are read only when the first matched.
    return matchesBrand(input, 0x66747970) && matchesBrand(input, 0x68656963); // ftyp heic
  }

  @Override
  public int l(s_2 input, L_2 seekPosition) throws T.a_2.a_3, d_2.a_2,
      p_2.b_2, T.r_2,
      w_2.a_2, T.z_2.a_2,
      EOFException, InterruptedIOException {
    return heifDelegate.l(input, seekPosition);
  }

  @Override
  public void h(t_2 output) {
    heifDelegate.h(output);
  }

  @Override
  public void a(long position, long timeUs) {
    heifDelegate.a(position, timeUs);
  }

  @Override
  public r_2 c() {
    return q_2.b(this);
  }

  @Override
  public List g() {
    return q_2.a(this);
  }

  @Override
  public void release() {

  }

  /**
   * This always consumes 4 bytes from input, match or not.
   */
  private boolean matchesBrand(s_2 input, int brand) throws T.a_2.a_3, d_2.a_2,
      p_2.b_2, T.r_2,
      w_2.a_2, T.z_2.a_2,
      EOFException, InterruptedIOException {
    scratch.P(4);
    input.p(scratch.e(), 0, 4);
    return scratch.I() == brand;
  }
}
