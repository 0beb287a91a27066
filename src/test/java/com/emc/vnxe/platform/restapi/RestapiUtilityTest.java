/*
 * Tests how RestapiUtility turns an object into column values. Each Column gives a field name
 * through toString, and the tests expect that field to be read from the getter of the same name,
 * matched without regard to case, and turned into a string. Null values, fields with no getter,
 * and fields marked with * are expected to be left out.
 */
package com.emc.vnxe.platform.restapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RestapiUtilityTest {

    enum Column implements IVnxeRestapi {
        NAME("name"), READ_ONLY("isReadOnly"), SIZE("size"), COUNT("count"), OWNER("owner*");

        private final String field;

        Column(String field) {
            this.field = field;
        }

        @Override
        public int index() {
            return ordinal();
        }

        @Override
        public String toString() {
            return field;
        }
    }

    public static class Entity {
        private final String name;

        public Entity(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * This name differs from the READ_ONLY field "isReadOnly" only in case, so the expected
         * "true" shows that the getter lookup ignores case.
         */
        public Boolean getisreadonly() {
            return true;
        }

        /**
         * Always returns null, so SIZE is expected to be absent rather than mapped to a "null"
         * string.
         */
        public Long getSize() {
            return null;
        }

        /**
         * This getter does return a value, so OWNER can only be missing from the result because of
         * the * in its field name.
         */
        public String getOwner() {
            return "someone";
        }
    }

    @Test
    public void readsPlainColumnsByGetterIgnoringCase() {
        EnumMap<Column, String> row = new RestapiUtility<Column>().parse(new Entity("fs1"), Column.class);
        assertEquals("fs1", row.get(Column.NAME));
        assertEquals("true", row.get(Column.READ_ONLY));
        assertFalse("null values are left out", row.containsKey(Column.SIZE));
        assertFalse("columns without a getter are left out", row.containsKey(Column.COUNT));
        assertFalse("* columns are not read", row.containsKey(Column.OWNER));
    }

    @Test
    public void nullInstanceGivesEmptyMap() {
        assertTrue(new RestapiUtility<Column>().parse((Object) null, Column.class).isEmpty());
    }

    @Test
    public void listRowsAreKeyedByFieldName() {
        List<Map<String, String>> rows = new RestapiUtility<Column>().parse(Arrays.asList(new Entity("a")), Column.class);
        // Each element of the list becomes a plain map keyed by the field strings, not by the enum
        // constants. Only name and isReadOnly remain, for the same reasons as in the single-object
        // test.
        assertEquals(Arrays.asList(Map.of("name", "a", "isReadOnly", "true")), rows);
    }
}
