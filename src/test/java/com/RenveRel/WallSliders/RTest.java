/*
 * Reads every nested class of R by reflection and checks the static int fields of each one. Per
 * class, a type byte is recorded in a shared set, and entries are tracked in a BitSet.
 */
package com.RenveRel.WallSliders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

  /** Each id is 0x7fTTEEEE: one type byte per nested class, entries 0..n-1 with no gap or repeat. */
  @Test
  public void idsFollowPackageTypeEntryLayout() throws IllegalAccessException {
    Set<Integer> typeBytes = new HashSet<>();
    Class<?>[] types = R.class.getDeclaredClasses();
    assertTrue("R has no nested classes", types.length > 0);
    for (Class<?> type : types) {
      BitSet entries = new BitSet();
      int typeByte = -1;
      for (Field field : type.getDeclaredFields()) {
        // Skipping non-static or non-int fields lets getInt(null) read only static int constants.
        if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
          continue;
        }
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // For example, 0x7f020003 gives type byte 0x02 and entry 3.
        int idType = (id >>> 16) & 0xff;
        int entry = id & 0xffff;
        assertEquals(name + " package byte", 0x7f, id >>> 24);
        // The first counted field fixes the class's type byte.
        if (typeByte < 0) {
          typeByte = idType;
          assertTrue(name + " type byte shared with another class", typeBytes.add(typeByte));
        }
        assertEquals(name + " type byte", typeByte, idType);
        assertFalse(name + " entry repeated", entries.get(entry));
        entries.set(entry);
      }
      // The first clear bit equals the count only when bits 0..count-1 are all set. For entries
      // {0,2}, the count is 2 but the first clear bit is 1.
      int count = entries.cardinality();
      assertEquals(type.getSimpleName() + " entries not 0.." + (count - 1), count, entries.nextClearBit(0));
    }
  }
}
