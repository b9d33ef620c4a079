/*
 * Checks by reflection that the drawable id fields of two R$drawable classes are static final
 * ints, that each id carries package byte 0x7f and type byte 0x08, that no id repeats within a
 * class, and that a name present in both classes maps to one id. idsByName builds the name-to-id
 * map, asserting modifiers and type as it goes; the other checks all read that map.
 */
package com.library.middle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Reads both drawable id holders by reflection, as a caller looking an id up by name does. */
public class DrawableIdsTest {

  @Test
  public void middleIdsArePackedDrawableIdsWithNoRepeats() throws IllegalAccessException {
    assertPackedAndDistinct(com.library.middle.R$drawable.class);
  }

  @Test
  public void easyPhotosIdsArePackedDrawableIdsWithNoRepeats() throws IllegalAccessException {
    assertPackedAndDistinct(com.huantansheng.easyphotos.R$drawable.class);
  }

  @Test
  public void namesInBothClassesCarryTheSameId() throws IllegalAccessException {
    Map<String, Integer> middle = idsByName(com.library.middle.R$drawable.class);
    Map<String, Integer> easyPhotos = idsByName(com.huantansheng.easyphotos.R$drawable.class);
    for (Map.Entry<String, Integer> entry : middle.entrySet()) {
      // Only names from the middle class are compared, so names found just in easyPhotos go
      // unchecked.
      if (easyPhotos.containsKey(entry.getKey())) {
        assertEquals(entry.getKey(), entry.getValue(), easyPhotos.get(entry.getKey()));
      }
    }
  }

  /** Each field is a static final int 0x7f08EEEE (package 0x7f, type 0x08), and no value repeats. */
  private static void assertPackedAndDistinct(Class<?> drawables) throws IllegalAccessException {
    Map<Integer, String> namesById = new HashMap<>();
    for (Map.Entry<String, Integer> entry : idsByName(drawables).entrySet()) {
      int id = entry.getValue();
      // Unsigned shift keeps the top byte positive; 0x7f0800a1 >>> 24 is 0x7f, and >>> 16 then &
      // 0xff gives 0x08.
      assertEquals(entry.getKey(), 0x7f, id >>> 24);
      assertEquals(entry.getKey(), 0x08, (id >>> 16) & 0xff);
      // put returns the name already holding this id, so non-null means a repeat.
      assertNull(entry.getKey() + " repeats an id", namesById.put(id, entry.getKey()));
    }
    // Without this an empty class would pass vacuously.
    assertTrue(drawables + " holds no ids", !namesById.isEmpty());
  }

  private static Map<String, Integer> idsByName(Class<?> drawables) throws IllegalAccessException {
    Map<String, Integer> ids = new HashMap<>();
    for (Field field : drawables.getFields()) {
      int modifiers = field.getModifiers();
      assertTrue(field.getName(), Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers));
      assertEquals(field.getName(), int.class, field.getType());
      // The field is static, so the null receiver is ignored.
      ids.put(field.getName(), field.getInt(null));
    }
    return ids;
  }
}
