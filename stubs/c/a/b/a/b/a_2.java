// Stand-in for the ads SDK's binder plumbing: the object wrapper that is passed as a binder.
package c.a.b.a.b;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
