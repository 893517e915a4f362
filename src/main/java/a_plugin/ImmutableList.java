/*
 * An abstract read-only List base in which every mutator throws UnsupportedOperationException.
 * Equality, hashing, searching and iteration are built solely on the subclass's size() and get(i).
 * Each static factory passes its array through AssetBufferLoader.checkElementsNotNull and then
 * funnels it into fromTrustedArray, which returns the shared EMPTY list for length 0. Sub-lists
 * and the empty iterator reuse shared instances where possible.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

	public static final ImmutableListIterator EMPTY_ITERATOR =
			new ImmutableListIterator(ImmutableMediaItemList.EMPTY, 0);

	/**
	 * Length is passed separately from the array. A length of 0 returns the shared EMPTY instance
	 * whatever the array holds.
	 */
	public static ImmutableMediaItemList fromTrustedArray(int length, Object[] array) {
		return length == 0
				? ImmutableMediaItemList.EMPTY
				: new ImmutableMediaItemList(array, length);
	}

	public static ImmutableList copyOf(Collection collection) {
		ImmutableList list;
		if (collection instanceof ImmutableCollection) {
			list = ((ImmutableCollection) collection).asList();
			// An immutable source that is only a partial view of a larger store is copied into a
			// fresh array. A full list is returned as is.
			if (list.isPartialView()) {
				Object[] array = list.toArray(ImmutableCollection.EMPTY_ARRAY);
				list = fromTrustedArray(array.length, array);
			}
			return list;
		}
		// Other collections are snapshotted through toArray, so later changes to the source do not
		// reach the result.
		Object[] array = collection.toArray();
		AssetBufferLoader.checkElementsNotNull(array.length, array);
		list = fromTrustedArray(array.length, array);
		return list;
	}

	public static ImmutableMediaItemList copyOf(Object[] elements) {
		switch (elements.length) {
			case 0:
				return ImmutableMediaItemList.EMPTY;
			default:
				// The caller's array is cloned before checking, so the caller's later writes to it
				// do not reach the list.
				elements = elements.clone();
				AssetBufferLoader.checkElementsNotNull(elements.length, elements);
				return fromTrustedArray(elements.length, elements);
		}
	}

	public static ImmutableMediaItemList of(Long e1, Long e2, Long e3, Long e4, Long e5) {
		Object[] contents = {e1, e2, e3, e4, e5};
		AssetBufferLoader.checkElementsNotNull(contents.length, contents);
		return fromTrustedArray(contents.length, contents);
	}

	@Override
	public Iterator iterator() {
		return listIterator(0);
	}

	@Override
	public ListIterator listIterator() {
		return listIterator(0);
	}

	public static ImmutableMediaItemList ofSingle(Object element) {
		Object[] contents = {element};
		AssetBufferLoader.checkElementsNotNull(contents.length, contents);
		return fromTrustedArray(contents.length, contents);
	}

	public static ImmutableMediaItemList ofPair(Object first, Object second) {
		Object[] contents = {first, second};
		AssetBufferLoader.checkElementsNotNull(contents.length, contents);
		return fromTrustedArray(contents.length, contents);
	}

	public static ImmutableMediaItemList ofMany(String e1, String e2, String e3, String e4, String e5, String e6,
			String e7, String e8, String e9, String e10, String e11, String e12, Object... rest) {
		// This caps the varargs length so that adding the 12 fixed elements cannot overflow an
		// int: 2147483635 plus 12 is 2147483647, Integer.MAX_VALUE.
		AssetBufferLoader.checkArgument("the total number of elements must fit in an int", rest.length <= 2147483635);
		int startOffset = 12;
		int totalLength = rest.length + startOffset;
		Object[] contents = new Object[totalLength];
		contents[0] = e1;
		contents[1] = e2;
		contents[2] = e3;
		contents[3] = e4;
		contents[4] = e5;
		contents[5] = e6;
		contents[6] = e7;
		contents[7] = e8;
		contents[8] = e9;
		contents[9] = e10;
		contents[10] = e11;
		contents[11] = e12;
		// The varargs follow the twelve fixed elements. With three extra values, the array has
		// length 15 and rest[0] lands at index 12.
		System.arraycopy(rest, 0, contents, startOffset, rest.length);
		AssetBufferLoader.checkElementsNotNull(contents.length, contents);
		return fromTrustedArray(contents.length, contents);
	}

	public static ImmutableMediaItemList sortedCopyOf(ComparatorBase comparator, List elements) {
		comparator.getClass();
		if (elements == null) {
			Iterator it = elements.iterator();
			elements = new ArrayList();
			it.getClass();
			while (it.hasNext()) {
				elements.add(it.next());
			}
		}
		Object[] array = elements.toArray();
		AssetBufferLoader.checkElementsNotNull(array.length, array);
		// Sorting happens on the array returned by toArray, leaving the given list's order
		// unchanged.
		Arrays.sort(array, comparator);
		return fromTrustedArray(array.length, array);
	}

	@Override
	public final ImmutableList asList() {
		return this;
	}

	@Override
	public final void add(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(int index, Collection newElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int copyIntoArray(int offset, Object[] dst) {
		int size = size();
		for (int i = 0; i < size; i++) {
			dst[offset + i] = get(i);
		}
		return offset + size;
	}

	@Override
	public final boolean contains(Object object) {
		return indexOf(object) >= 0;
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof List)) {
			return false;
		}
		List list = (List) object;
		int size = size();
		if (size != list.size()) {
			return false;
		}
		// Random-access lists are compared by index. Other lists are walked with two iterators,
		// and the result is false if the other list still has elements after this one ends.
		if (list instanceof RandomAccess) {
			for (int i = 0; i < size; i++) {
				if (!Objects.equals(get(i), list.get(i))) {
					return false;
				}
			}
			return true;
		}
		Iterator it = iterator();
		Iterator otherIt = list.iterator();
		while (it.hasNext()) {
			if (!otherIt.hasNext() || !Objects.equals(it.next(), otherIt.next())) {
				return false;
			}
		}
		return !otherIt.hasNext();
	}

	@Override
	public final int hashCode() {
		int size = size();
		int hash = 1;
		for (int i = 0; i < size; i++) {
			// Follows the List.hashCode formula: starting at 1, each element folds in as 31 times
			// the running hash plus its own hash, with int overflow wrapping. For elements hashing
			// to 5 and 7, the result is (31+5)*31+7 = 1123.
			hash = ~~((hash * 31) + get(i).hashCode());
		}
		return hash;
	}

	@Override
	public final int indexOf(Object obj) {
		// A null argument returns -1 without scanning, and equals is called on the argument rather
		// than on the element.
		if (obj == null) {
			return -1;
		}
		int size = size();
		for (int i = 0; i < size; i++) {
			if (obj.equals(get(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final int lastIndexOf(Object obj) {
		if (obj == null) {
			return -1;
		}
		// Scans from the last index downward, so the highest matching index is returned.
		for (int size = size() - 1; size >= 0; size--) {
			if (obj.equals(get(size))) {
				return size;
			}
		}
		return -1;
	}

	@Override
	public final ImmutableListIterator listIterator(int index) {
		AssetBufferLoader.checkPositionIndex(index, size());
		// An empty list hands back the shared EMPTY_ITERATOR after the index check instead of
		// allocating a new iterator.
		if (isEmpty()) {
			return EMPTY_ITERATOR;
		}
		return new ImmutableListIterator(this, index);
	}

	@Override
	public final Object remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object set(int index, Object newElement) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ImmutableList subList(int fromIndex, int toIndex) {
		AssetBufferLoader.checkPositionIndexes(fromIndex, toIndex, size());
		int length = toIndex - fromIndex;
		// A range covering the whole list returns this list itself, and an empty range returns the
		// shared EMPTY. Any other range becomes a view holding the parent, its start and its
		// length: subList(2, 5) on a 10-element list is a view of length 3 starting at 2.
		if (length == size()) {
			return this;
		}
		if (length == 0) {
			return ImmutableMediaItemList.EMPTY;
		}
		return new ImmutableSubList(this, fromIndex, length);
	}
}
