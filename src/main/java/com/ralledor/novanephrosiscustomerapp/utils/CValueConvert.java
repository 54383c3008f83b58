/*
 * Null- and exception-tolerant conversions from strings to numbers, booleans and substrings,
 * grouped by target type in static nested classes. Each parse method has a one-argument form that
 * passes the class's fixed default to the two-argument form. The two-argument form returns that
 * default when the input is null (or, for booleans, empty) or when the library parser throws, so
 * callers of the parse methods never see a parse exception.
 */
package com.ralledor.novanephrosiscustomerapp.utils;

public class CValueConvert {
	public static class CString {
		/**
		 * Holds the string that the instance substring works on; the constructor may store null,
		 * which substring then treats as empty.
		 */
		private String m_str = "";

		public CString(String str) {
			m_str = str;
		}

		/**
		 * Clamps endIndex to the length, so "abcdef" with 2 and 10 gives "cdef"; a null string or
		 * a beginIndex past the end gives "" instead of throwing.
		 */
		public String substring(int beginIndex, int endIndex) {
			String strRet = "";
			if (m_str == null) {
				strRet = "";
			} else {
				if (beginIndex > m_str.length()) {
					strRet = "";
				} else {
					if (endIndex > m_str.length()) {
						strRet = m_str.substring(beginIndex, m_str.length());
					} else {
						strRet = m_str.substring(beginIndex, endIndex);
					}
				}
			}
			return strRet;
		}

		/**
		 * Returns the last rightlength characters: "abcdef" with 3 gives "def", while a string no
		 * longer than rightlength, such as "ab", comes back unchanged.
		 */
		public static String right(String str, int rightlength) {
			String strRet = "";
			if (str == null) {
				strRet = "";
			} else {
				if (str.length() > rightlength) {
					strRet = str.substring(str.length() - rightlength, str.length());
				} else {
					strRet = str;
				}
			}
			return strRet;
		}

		public static String valueOf(String param) {
			if (param == null)
				return "";
			else
				return param;
		}

		public static String valueOf(String param, String defaultparam) {
			if (param == null)
				return defaultparam;
			else
				return param;
		}

		/**
		 * A beginIndex equal to the length yields "" from String.substring itself; only a
		 * beginIndex greater than the length is handled here.
		 */
		public static String substring(String str, int beginIndex) {
			String strRet = "";
			if (str == null) {
				strRet = "";
			} else {
				if (beginIndex > str.length()) {
					strRet = "";
				} else {
					strRet = str.substring(beginIndex);
				}
			}
			return strRet;
		}
	}

	public static class CLong {
		private static final long LONG_DEFAULT = 0L;

		public static long parseLong(String param) {
			return parseLong(param, LONG_DEFAULT);
		}

		public static long parseLong(String param, long defaultval) {
			long ret = defaultval;
			// The do-while(false) runs once and lets the null check break straight to the return
			// with the default.
			do {
				if (null == param) {
					break;
				}

				try {
					// A NumberFormatException, for example on "12a" or on a value beyond the long
					// range, is swallowed and leaves ret at defaultval.
					ret = Long.parseLong(param);
				} catch (Exception ex) {

				} catch (Throwable ex) {

				}
			} while (false);

			return ret;
		}
	}

	public static class CInt {
		private static final int INT_DEFAULT = 0;

		public static int parseInt(String param) {
			return parseInt(param, INT_DEFAULT);
		}

		public static int parseInt(String param, int defaultval) {
			int ret = defaultval;
			do {
				if (null == param) {
					break;
				}

				try {
					ret = Integer.parseInt(param);
				} catch (Exception ex) {

				} catch (Throwable ex) {

				}
			} while (false);

			return ret;
		}
	}

	public static class CBoolean {
		private static final boolean BOOLEAN_DEFAULT = false;

		public static boolean parseBoolean(String param) {
			return parseBoolean(param, BOOLEAN_DEFAULT);
		}

		public static boolean parseBoolean(String param, boolean defaultval) {
			boolean ret = defaultval;
			do {
				// Boolean.parseBoolean yields true only for "true" in any letter case, so "yes"
				// returns false even when defaultval is true; only null or "" keep the default.
				if (null == param || param.equals("")) {
					break;
				}

				try {
					ret = Boolean.parseBoolean(param);
				} catch (Exception ex) {

				} catch (Throwable ex) {

				}
			} while (false);

			return ret;
		}
	}

	public static class CDouble {
		/**
		 * Fallback for parseDouble(String): null or unparseable input returns 0.001, not zero.
		 */
		private static final double DOUBLE_DEFAULT = 0.001;

		public static double parseDouble(String param) {
			return parseDouble(param, DOUBLE_DEFAULT);
		}

		public static double parseDouble(String param, double defaultval) {
			double ret = defaultval;
			do {
				if (null == param) {
					break;
				}

				try {
					ret = Double.parseDouble(param);
				} catch (Exception ex) {

				} catch (Throwable ex) {

				}
			} while (false);

			return ret;
		}
	}

	public static class CFloat {
		private static final float FLOAT_DEFAULT = 0.0f;

		public static float parseFloat(String param) {
			return parseFloat(param, FLOAT_DEFAULT);
		}

		public static float parseFloat(String param, float defaultval) {
			float ret = defaultval;
			do {
				if (null == param) {
					break;
				}

				try {
					ret = Float.parseFloat(param);
				} catch (Exception ex) {

				} catch (Throwable ex) {

				}
			} while (false);

			return ret;
		}

		/**
		 * 小数点保留2位
		 */
		public static String toFmtString(String val, String fmt) {
			String ret = "";

			do {
				if (null == val) {
					break;
				}

				if (val.equals("")) {
					break;
				}

				if (null == fmt || fmt.equals("")) {
					fmt = "%.2f";
				}

				// An unparseable val formats as zero, so "abc" gives "0.00" with the default
				// format, while "3.14159" gives "3.14".
				float fvalue = parseFloat(val, 0f);
				ret = String.format(fmt, fvalue);
			} while (false);

			return ret;
		}
		
		/**
		 * 小数点保留2位
		 */
		public static String toFmtString(float fval, String fmt){
			if(null == fmt || fmt.equals("")){
				fmt = "%.2f";
			}
			return String.format(fmt, fval);
		}

		/**
		 * 是否是数字
		 */
		public static boolean isDigital(String s) {
			boolean ret = false;

			try {
				// Accepts anything Float.parseFloat does, such as "1e3" or "NaN"; null throws
				// NullPointerException, which the catch turns into false.
				Float.parseFloat(s);
				ret = true;
			} catch (Exception e) {

			}

			return ret;
		}
	}

}
