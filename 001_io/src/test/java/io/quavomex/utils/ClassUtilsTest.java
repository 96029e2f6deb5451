/*
 * Exercises reflective helpers: proxy-name cleanup, endpoint naming, property access by dotted
 * path, merging, list adding and value conversion. Person and Level serve as reflection targets.
 * reflectiveProperties mutates one Person step by step, so later assertions depend on earlier
 * calls.
 */
package io.quavomex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class ClassUtilsTest {

  public enum Level {
    LOW, HIGH
  }

  /**
   * Bean with boxed fields that stay null until set, a nested partner for dotted paths, and a tags
   * list filled through addTag.
   */
  public static class Person {
    private String name;
    private Integer age;
    private Person partner;
    private final List<String> tags = new ArrayList<>();

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public Integer getAge() {
      return age;
    }

    public void setAge(Integer age) {
      this.age = age;
    }

    public Person getPartner() {
      return partner;
    }

    public void setPartner(Person partner) {
      this.partner = partner;
    }

    public List<String> getTags() {
      return tags;
    }

    public void addTag(String tag) {
      tags.add(tag);
    }
  }

  @Test
  void classNamesAndEndpoints() {
    // The generated proxy suffix is stripped, a plain name passes through, and null yields an
    // empty string.
    assertEquals("com.example.Bill", ClassUtils.getPureClassName("com.example.Bill_$$_javassist_3"));
    assertEquals("com.example.Bill", ClassUtils.getPureClassName("com.example.Bill"));
    assertEquals("", ClassUtils.getPureClassName(null));

    // The package segments after domain are joined with hyphens, so billing and invoice give
    // billing-invoice; blank input gives not-found.
    assertEquals("billing-invoice", ClassUtils.getEndpointName("com.example.domain.billing.invoice.Bill"));
    assertEquals("not-found", ClassUtils.getEndpointName(" "));
    // The application name app yields the prefix /app/service/rest/domain/, an empty one leaves
    // the bare name, and a null class name gives not-found.
    assertEquals("/app/service/rest/domain/billing-invoice",
        ClassUtils.getEndpointAddress("app", "com.example.domain.billing.invoice.Bill"));
    assertEquals("billing", ClassUtils.getEndpointAddress("", "com.example.domain.billing.Bill"));
    assertEquals("not-found", ClassUtils.getEndpointAddress("/app/", null));

    assertTrue(ClassUtils.isClassNameMatch("text", "String"));
    assertFalse(ClassUtils.isClassNameMatch("text", "ring"));
    assertFalse(ClassUtils.isClassNameMatch("text", "Integer"));
  }

  @Test
  void reflectiveProperties() throws Exception {
    Person person = new Person();
    person.setPartner(new Person());
    // Setters receive text that is converted to the property type, so 42 becomes an Integer. The
    // dotted path sets the partner's name, and an unknown property is passed over without an
    // exception.
    ClassUtils.invokeSetterMethod(person, "name", "Ann");
    ClassUtils.invokeSetterMethod(person, "age", "42");
    ClassUtils.invokeSetterMethod(person, "partner.name", "Bob");
    ClassUtils.invokeSetterMethod(person, "unknown", "x");
    assertEquals("Ann", ClassUtils.invokeGetterMethod(person, "name"));
    assertEquals(42, person.getAge());
    assertEquals("Bob", ClassUtils.invokeGetterMethod(person, "partner.name"));
    // Unknown properties read as null; an unset String reads as empty unless the third argument is
    // true, which returns the raw null.
    assertNull(ClassUtils.invokeGetterMethod(person, "unknown"));
    assertEquals("", ClassUtils.invokeGetterMethod(new Person(), "name"));
    assertNull(ClassUtils.invokeGetterMethod(new Person(), "name", true));

    // onlyIfNotNull keeps a value that is set and fills one that is missing
    ClassUtils.setValue(person, "name", "Eve", true);
    assertEquals("Ann", person.getName());
    ClassUtils.setValue(person.getPartner(), "age", 7, true);
    assertEquals(7, person.getPartner().getAge());
    // With onlyIfNotNull false, a null value still overwrites the partner name set earlier.
    ClassUtils.setValue(person.getPartner(), "name", null, false);
    assertNull(person.getPartner().getName());

    assertEquals("42", ClassUtils.getAsString(person, "age"));
    assertEquals("", ClassUtils.getAsString(new Person(), "age"));

    Person update = new Person();
    update.setName("Zoe");
    // Null fields of the update do not override: the name comes from the update, and the age 42
    // from the original.
    Person merged = (Person) ClassUtils.mergeInstances(person, update);
    assertEquals("Zoe", merged.getName());
    assertEquals(42, merged.getAge());

    // Either the add method or the property name with an element class works; the null value adds
    // nothing, leaving two tags.
    ClassUtils.invokeAddMethod(person, "addTag", "a");
    ClassUtils.invokeAddMethod(person, "addTag", null);
    ClassUtils.invokeAddMethod(person, "tags", "b", String.class);
    assertEquals(List.of("a", "b"), person.getTags());

    assertEquals("setName", ClassUtils.getMethodByName(person, "setName").getName());
    assertThrows(NoSuchMethodException.class, () -> ClassUtils.getMethodByName(person, "setNothing"));
  }

  @Test
  void valueCasting() {
    assertEquals("5", ClassUtils.castValue(String.class, 5.0));
    assertEquals("1.5", ClassUtils.castValue(String.class, 1.5));
    assertNull(ClassUtils.castValue(String.class, null));
    assertEquals(true, ClassUtils.castValue(Boolean.class, "true"));
    assertEquals(true, ClassUtils.castValue(boolean.class, 1.0d));
    assertEquals(false, ClassUtils.castValue(Boolean.class, 0.0d));
    // Integer targets drop the fraction, so 3.7 gives 3 and 4.9 gives 4, and non-numeric text
    // throws NumberFormatException.
    assertEquals(3, ClassUtils.castValue(Integer.class, "3.7"));
    assertEquals(12, ClassUtils.castValue(int.class, "12"));
    assertEquals(4, ClassUtils.castValue(Integer.class, 4.9));
    assertThrows(NumberFormatException.class, () -> ClassUtils.castValue(Integer.class, "abc"));
    assertEquals(2.5, ClassUtils.castValue(Double.class, "2.5"));
    assertEquals(3.0, ClassUtils.castValue(Double.class, 3));
    assertEquals(1.5f, ClassUtils.castValue(Float.class, "1.5"));
    assertEquals(0.0f, ClassUtils.castValue(Float.class, null));
    // BigDecimal equality includes scale, so text keeps 1.10 with two places, and the double 1.1
    // comes out as 1.1 rather than its binary expansion.
    assertEquals(new BigDecimal("1.10"), ClassUtils.castValue(BigDecimal.class, "1.10"));
    assertEquals(new BigDecimal(2), ClassUtils.castValue(BigDecimal.class, 2));
    assertEquals(new BigDecimal("1.1"), ClassUtils.castValue(BigDecimal.class, 1.1));
    assertEquals(new BigDecimal("123456789012"), ClassUtils.castValue(BigDecimal.class, 123456789012L));
    assertEquals(2.5, ClassUtils.castValue(double.class, "2.5"));
    assertEquals(1.5f, ClassUtils.castValue(float.class, "1.5"));

    Date march = new GregorianCalendar(2024, 2, 1).getTime();
    assertEquals(march, ClassUtils.castValue(Date.class, "2024-03-01"));
    assertEquals(march, ClassUtils.castValue(Date.class, "01.03.2024"));
    // clear zeroes the milliseconds the calendar took from the current time, which would otherwise
    // break the equality.
    GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    utc.clear();
    utc.set(2024, 2, 1, 10, 30, 0);
    assertEquals(utc.getTime(), ClassUtils.castValue(Date.class, "2024-03-01T10:30:00+0000"));
    assertNull(ClassUtils.castValue(Date.class, "not a date"));

    assertEquals(Level.HIGH, ClassUtils.castValue(Level.class, "HIGH"));
    // An unknown constant name comes back as the input string instead of failing.
    assertEquals("NONE", ClassUtils.castValue(Level.class, "NONE"));

    // cast takes the target type by name: int and Double convert, the unknown name text gives a
    // string, and a null name gives null.
    assertEquals(7, ClassUtils.cast("int", "7"));
    assertEquals(7.0, ClassUtils.cast("Double", "7"));
    assertEquals("7", ClassUtils.cast("text", 7));
    assertNull(ClassUtils.cast(null, 7));
  }
}
