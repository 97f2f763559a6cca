package scanner.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A set that holds its items weakly, backed by a WeakHashMap.
 * Items stay in the set only as long as other objects keep references to them.
 */
public class WeakSet<L> {
	/**
	 * Only the keys form the set, and the Boolean values are never read. An item drops out once
	 * nothing else holds a strong reference to it.
	 */
	private WeakHashMap<L, Boolean> items = new WeakHashMap<L, Boolean>();
	
	public void add(L listener) {
		items.put(listener, true);
	}
	
	public void clear() {
		items.clear();
	}
	
	/**
	 * Returns a snapshot, so callers can iterate while items are added, removed or collected.
	 */
	public List<L> toList() {
		List<L> ret = new ArrayList<L>();
		
		for (L l : items.keySet())
			if (l != null)
				ret.add(l);
		return ret;
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public void remove(L listener) {
		items.remove(listener);
	}
}
