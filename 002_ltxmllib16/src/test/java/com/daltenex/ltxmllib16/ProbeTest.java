package com.daltenex.ltxmllib16;

import model.*;
import org.junit.Test;

public class ProbeTest
{
	static void p(Object o) { System.out.println(o); }
	static Item item() throws Exception {
		Item i = new Item(); i.setCode("AB-1"); i.setQty(3); i.setNote("hi"); i.setColour(Colour.GREEN);
		Part c = new Part("Child"); c.setName("kid"); i.setChild(c);
		Part p1 = new Part("Part"); p1.setName("p1"); i.getParts().add(p1);
		i.getShades().add(Colour.RED); i.getShades().add(Colour.GREEN);
		return i;
	}
	@Test public void probe() throws Exception {
		SerializationContext ctx = new SerializationContext();
		k.f();
		Item i = item();
		String xml = Behind.toXml(i, ctx); p(xml);
		Item r = new Item(); p("left: " + Behind.fromXml(r, xml, ctx)); p(Behind.toXml(r, ctx));
		for (JsonRoundTrip m : new JsonRoundTrip[]{JsonRoundTrip.Basic, JsonRoundTrip.Full}) {
			SerializationContext c = new SerializationContext(); c.getJsonContext().setSupportRoundtrip(m);
			String json = Behind.toJson(i, c); p(json);
			Item j = new Item(); Behind.fromJson(j, json, c); p(Behind.toXml(j, ctx));
		}
		SerializationContext c = new SerializationContext(); c.getJsonContext().setSupportRoundtrip(JsonRoundTrip.None);
		Bag b = new Bag(); b.setX(4); b.setY(""); String json = Behind.toJson(b, c); p(json); Bag b2 = new Bag(); Behind.fromJson(b2, json, c); p(Behind.toXml(b2, ctx));
		i.setNilNote(true); i.setLevel(5); i.setColour(null);
		SerializationContext d = new SerializationContext(); d.setWriteDefaultElementValues(false);
		xml = Behind.toXml(i, d); p(xml); r = new Item(); r.setLevel(9); Behind.fromXml(r, xml, d); p(r.getLevel() + " nil=" + r.isNilNote() + " note=" + r.getNote());
		c = new SerializationContext(); c.getJsonContext().setSupportRoundtrip(JsonRoundTrip.Basic);
		json = Behind.toJson(i, c); p(json); r = new Item(); Behind.fromJson(r, json, c); p(Behind.toXml(r, ctx));
		c = new SerializationContext(); c.getNamespaceAliases().add("xsi", "http://www.w3.org/2001/XMLSchema-instance");
		json = Behind.toJson(i, c); p(json); r = new Item(); Behind.fromJson(r, json, c); p(Behind.toXml(r, ctx));
	}
}
