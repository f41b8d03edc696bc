/*
 * Converts Calendar values to and from text for XStream, using one SimpleDateFormat pattern. The
 * default pattern has millisecond precision and no zone field, so both directions use the JVM's
 * default time zone. Reading always yields a GregorianCalendar.
 */
package com.rennetix.xslt;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarConverter implements Converter {
	private String dateFormat;

	public CalendarConverter() {
		this("yyyy-MM-dd'T'HH:mm:ss.SSS");
	}

	public CalendarConverter(String format) {
		dateFormat = format;
	}

	public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
		return Calendar.class.isAssignableFrom(type);
	}

	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdFmt = new SimpleDateFormat(dateFormat);
		Calendar calendar = (Calendar) source;
		writer.setValue(sdFmt.format(calendar.getTime()));
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		GregorianCalendar calendar = new GregorianCalendar();
		SimpleDateFormat sdFmt = new SimpleDateFormat(dateFormat);
		try {
			// Text that cannot be parsed with the pattern becomes a ConversionException, which
			// keeps the parser's message.
			calendar.setTime(sdFmt.parse(reader.getValue()));
			return calendar;
		} catch (ParseException e) {
			throw new ConversionException(e.getMessage(), e);
		}
	}
}
