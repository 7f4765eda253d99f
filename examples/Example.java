import com.syritia.magic.collections.ChainableArrayList;
import com.syritia.magic.collections.ChainableList;
import com.syritia.magic.logging.SimpleLogger;
import com.syritia.magic.util.CountryUtils;
import com.syritia.magic.util.StringUtils;

/**
 * A caller's use of a few parts of the library: a chainable list, a split, a country code and a
 * log line.
 */
public class Example {

	public static void main(String[] args) {
		ChainableList<String> parts = new ChainableArrayList<String>().putAll(StringUtils.split("1.2.3", '.')).put("4").delete(0);
		System.out.println("Parts after the first: " + parts);
		System.out.println("Code of Germany: " + CountryUtils.findCountryCode("Germany"));
		System.out.println("Country of JP: " + CountryUtils.findCountryName("jp"));
		new SimpleLogger("example", Example.class, "target").log("Example finished");
	}
}
