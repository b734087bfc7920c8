/*
 * Tests YCalc's expression parser, which keeps its function in static state: setFunction parses
 * and calc evaluates at x, so each check sets the function again first. Power is
 * right-associative, since 2^3^2 gives 2^9 = 512 rather than 64, while subtraction and division
 * chain left to right, so 10-3-1 gives 6 and 100/10/5 gives 2. Malformed input must throw.
 */
package YClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class YCalcTest {

	private static double calc(String f,double x) throws Exception {
		YCalc.setFunction(f);
		return YCalc.calc(x);
	}

	private static void assertFails(String f){
		try{
			calc(f,1);
			fail("no error for \""+f+"\"");
		}catch(Exception e){}
	}

	@Test
	public void operatorsKeepPrecedenceAndChain() throws Exception {
		assertEquals(14,calc("2+3*4",0),1e-4);
		assertEquals(24,calc("2*3*4",0),1e-4);
		assertEquals(-8,calc("x*x*x",-2),1e-4);
		assertEquals(18,calc("2*x*x",3),1e-4);
		assertEquals(512,calc("2^3^2",0),1e-3);
		assertEquals(6,calc("10-3-1",0),1e-4);
		assertEquals(10,calc("1+2+3+4",0),1e-4);
		assertEquals(7,calc("2*3/6+2^2+2",0),1e-4);
		assertEquals(2,calc("100/10/5",0),1e-4);
	}

	@Test
	public void resultsAndXBelowAThousandthStayNumbers() throws Exception {
		assertEquals(1.0001,calc("1/10000+1",0),1e-6);
		assertEquals(1.0001,calc("x+1",0.0001),1e-6);
		assertEquals(0.9999,calc("x+1",-0.0001),1e-6);
	}

	@Test
	public void unaryMinusAndVariable() throws Exception {
		assertEquals(-1,calc("-x+2",3),1e-4);
		assertEquals(-6,calc("x*3",-2),1e-4);
		assertEquals(5,calc("2-x",-3),1e-4);
	}

	@Test
	public void parenthesesConstantsAndFunctions() throws Exception {
		assertEquals(20,calc("(2+3)*4",0),1e-4);
		// At 270 degrees sin is -1, so (1-(-1))*50 = 100.
		assertEquals(100,calc("(sin(x/180*pi)^2-sin(x/180*pi))*50",270),1e-3);
		assertEquals(0,calc("(sin(x/180*pi)^2-sin(x/180*pi))*50",0),1e-3);
		assertEquals(1,calc("cos(0)",0),1e-4);
		assertEquals(1,calc("tan(pi/4)",0),1e-4);
		assertEquals(Math.PI/2,calc("asin(1)",0),1e-4);
		assertEquals(Math.PI,calc("acos(-1)",0),1e-4);
		assertEquals(Math.PI/4,calc("atan(1)",0),1e-4);
		assertEquals(3,calc("sqrt(x)",9),1e-4);
		assertEquals(1,calc("log(e)",0),1e-4);
		assertEquals(4,calc("abs(x)",-4),1e-4);
	}

	@Test
	public void malformedFunctionsFail(){
		// An empty string and unbalanced parentheses must each throw.
		assertFails("");
		assertFails("(x+1");
		assertFails("x+1)");
	}
}
