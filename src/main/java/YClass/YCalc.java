/*
 * Evaluates a one-variable formula for a given x by rewriting its text until one number is left.
 * setFunction must run first: it normalizes the formula and keeps it in the shared static
 * strFunction. calc then substitutes x and evaluates the innermost parenthesized group with
 * convert. It applies any function name standing before that group, splices the value back in, and
 * repeats, ending with one last convert. Inside the text a negative number is written with '#'
 * instead of '-', so values put back are never read as a subtraction; StrToFloat and DoubleToStr
 * convert between numbers and this form.
 */
package YClass;

import java.math.BigDecimal;

public class YCalc
{
    
    /**
     * Static, so one formula is shared by every caller of calc; it stays empty until setFunction
     * runs, and calc throws while it is empty.
     */
    static private String strFunction="";
    
    // Преобразование строки в число, '#' обозначает знак минус
    private static float StrToFloat(String str) throws Exception {
        
        float ret = 0;
        int i;
        
        // Plain numbers parse directly, and '#' is only read after that fails. The part after the
        // last '#' is parsed and then negated once per character up to and including that '#', so
        // "#3" gives -3 and "##3" gives 3. With no '#', the whole string is parsed again, and that
        // parse's message is rethrown.
        try{    
            ret = Float.valueOf(str).floatValue();
        }
        
        catch (Exception e1) {
            try {
                i = str.lastIndexOf('#');
                ret = Float.valueOf(str.substring(i+1)).floatValue();
                if(i!=-1) {
                   for(int j=0;j<=i;j++) ret = -1*ret;
                   return ret;
                }
            }
            catch(Exception e3) {throw new Exception(e3.getMessage()); } 
        }
        return ret;
    }
    
    private static String DoubleToStr(double value) {
        
        // toPlainString avoids exponent notation, whose '-' convert would split off as an
        // operator: 1e-7 becomes "0.00000010", not "1.0E-7". NaN and the infinities keep Double's
        // own text.
        String ret = Double.isFinite(value) ? BigDecimal.valueOf(value).toPlainString() : value+"";

        if(value < 0) 
            return "#"+ret.substring(1);
        else 
            return ret;
    }

    // Оптимизация строки. убираем все ненужные пробелы, приводим к нижнему регистру, подставляем pi и e
    private static String opt(String str) {
        
        str = str.toLowerCase().trim();        
        int i = str.indexOf(' ');

        while(i!=-1) {
            str=str.substring(0,i)+str.substring(i+1);
            i = str.indexOf(' ');
        }
        
        // None of the function names calc recognizes contains "pi", 'e' or 'x', and the inserted
        // digit strings hold no letters, so only the constants are replaced.
        i = str.indexOf("pi");
       
        while(i!=-1) {
            str=str.substring(0,i)+Math.PI+ str.substring(i+2);
            i = str.indexOf("pi");
        }

        i = str.indexOf("e");
       
        while(i!=-1) {
            str=str.substring(0,i)+Math.E+str.substring(i+1);
            i = str.indexOf("e");
        }

        return str;
    }
    
    // вставка значения переменной X в функцию
     private static String insX(String str, double value) {
         
        // Each 'x' becomes the value in '#' form, so with x = -2 the text "x*x" turns into
        // "#2.0*#2.0".
        int i = str.indexOf('x');
        
        while(i!=-1){    
            if(value < 0)
                str= str.substring(0,i)+"#"+DoubleToStr(Math.abs(value))+str.substring(i+1);
            else
                str= str.substring(0,i)+DoubleToStr(value)+str.substring(i+1);    
            i = str.indexOf('x');
        }
       
        return str;
    }
     
     // распарсиваем строку функции

     private static String convert(String str) throws Exception {
         
        // Evaluates a parenthesis-free expression in fixed passes: ^, then /, then *, then -, then
        // +. Each pass finds an operator, reads the numbers to its right and left, and splices the
        // result back until that operator is gone. The final number is returned as text in '#'
        // form.
        int i = str.lastIndexOf('^');
        String s1, s2;
        double result;
        int f1,f2,f3,f4,f5,f6,end;
        
	if(i == 0 || i == str.length()) 
                throw new Exception("Error: Bad argument (...)^(...)");

	// lastIndexOf makes powers group from the right, so "2^3^2" first becomes "2^9.0" and then
	// 512.
	while(i != -1) {
                s1 = str.substring(i+1);
		s2 = str.substring(0,i);
                if(s1.indexOf('-')==0) s1 = "#"+s1.substring(1);
		f1 = s1.indexOf('/');
		f2 = s1.indexOf('*');
		f3 = s1.indexOf('+');
		f4 = s1.indexOf('-');
		// 1000 marks that no operator follows, and the right operand then runs to the end of s1.
		// For "2^3*4", s1 is "3*4", '*' sits at 1 and the exponent is "3".
		end = 1000;

		if(f1 > 0) end = Math.min(f1,end);
		if(f2 > 0) end = Math.min(f2,end);
		if(f3 > 0) end = Math.min(f3,end);
		if(f4 > 0) end = Math.min(f4,end);

		if(end==1000) end = s1.length();
		result = StrToFloat(s1.substring(0,end));
		
                // The left operand starts after the last operator of any kind in s2, so "2^3*4"
                // has base "2" and becomes "8.0*4".
                f1 = Math.max(s2.lastIndexOf('^'),s2.lastIndexOf('/'));
		f2 = Math.max(s2.lastIndexOf('*'),s2.lastIndexOf('+'));
		f3 = Math.max(s2.lastIndexOf('-'),Math.max(f1,f2));		
		result = Math.pow(StrToFloat(s2.substring(f3+1, s2.length())), result);
                
                if(result < 0) str = s2.substring(0,f3+1)+"#"+DoubleToStr(Math.abs(result))+s1.substring(end);
		else str = s2.substring(0,f3+1)+DoubleToStr(result)+s1.substring(end);
		i = str.lastIndexOf('^');
	} 
	
        i = str.indexOf('/');
	if(i == 0 || i == str.length()) 
            throw new Exception("Error: Bad argument (...)/(...)");

	// Division walks left to right with indexOf, so "8/4/2" is (8/4)/2 = 1.
	while(i != -1){ 
            s1 = str.substring(i+1);
            s2 = str.substring(0,i);
            if(s1.indexOf('-')==0) s1 = "#"+s1.substring(1);
            f1 = s1.indexOf('/');
            f2 = s1.indexOf('*');
            f3 = s1.indexOf('+');
            f4 = s1.indexOf('-');
            end = 1000;
            
            if(f1 > 0) end = Math.min(f1,end);
            if(f2 > 0) end = Math.min(f2,end);
            if(f3 > 0) end = Math.min(f3,end);
            if(f4 > 0) end = Math.min(f4,end);
            
            if(end==1000) end = s1.length();
            result = StrToFloat(s1.substring(0,end));
            f2 = Math.max(s2.lastIndexOf('*'),s2.lastIndexOf('+'));
            f3 = Math.max(s2.lastIndexOf('-'),Math.max(s2.lastIndexOf('/'),f2));

            result = StrToFloat(s2.substring(f3+1, s2.length()))/result;
            
            if(result < 0) str = s2.substring(0,f3+1)+"#"+DoubleToStr(Math.abs(result))+s1.substring(end);
            else str = s2.substring(0,f3+1)+DoubleToStr(result)+s1.substring(end);
            i = str.indexOf('/');
        }
		
        i = str.lastIndexOf('*');
	if(i == 0 || i == str.length()) throw new Exception("Error: Bad argument (...)*(...)");

	while(i != -1) {
            s1=str.substring(i+1);
            s2=str.substring(0,i);
            if(s1.indexOf('-')==0) s1="#"+s1.substring(1);
            f5 = s1.indexOf('+'); f6 = s1.indexOf('-');
            end = 1000;
            
            if(f5 > 0) end = Math.min(f5,end);
            if(f6 > 0) end = Math.min(f6,end);
            if(end==1000) end = s1.length();
            result = StrToFloat(s1.substring(0,end));
            i = Math.max(Math.max(s2.lastIndexOf('-'),s2.lastIndexOf('*')),Math.max(s2.lastIndexOf('/'),s2.lastIndexOf('+')));
            result = StrToFloat(s2.substring(i+1,s2.length()))*result;
            if(result < 0) str = s2.substring(0,i+1)+"#"+DoubleToStr(Math.abs(result))+s1.substring(end);
            else str = s2.substring(0,i+1)+DoubleToStr(result)+s1.substring(end);
            i = str.lastIndexOf('*');
	}
			
        i = str.lastIndexOf('-');
	if(i == str.length()) throw new Exception("Error: Bad argument (...)-(...)");

	while(i != -1) {
		s1 = str.substring(i+1); s2=str.substring(0,i);
		// A leading '-' on the left part becomes '#' so it is read as a sign: "-1-2" gives -1-2 =
		// -3, written "#3.0".
		if(s2.indexOf('-')== 0)s2="#"+s2.substring(1);
		f5 = s1.indexOf('+');
		end = 1000;
		if(f5 > 0) end = Math.min(f5,end);
		if(end==1000) end = s1.length();
		result = StrToFloat(s1.substring(0,end));
		f6 = Math.max(s2.lastIndexOf('-'),s2.lastIndexOf('+'));
                
                // When the left operand is preceded by '-', that '-' is taken into it. In "1-2-3"
                // the left operand is "-2", and -2-3 = -5 turns the text into "1+#5.0", which the
                // '+' pass finishes as -4.
                if(f6!=-1 && s2.charAt(f6)=='-')
                    --f6;
                if(f6!=-1 && s2.charAt(f6)=='+')
                    --f6;
                // A leading unary minus has nothing on its left, so 0 is used and "-5" becomes
                // "#5.0".
                if(f6==-1 && s2.length()==0)
                    s2 = "0";               
		result = StrToFloat(s2.substring(f6+1, s2.length()))-result;

		if(result < 0) {
                    if(f6 != -1) 
                        str = s2.substring(0,f6+1)+"+#"+DoubleToStr(Math.abs(result))+s1.substring(end);
                    else 
 			str = s2.substring(0,f6+1)+"#"+DoubleToStr(Math.abs(result))+s1.substring(end);
		}
		else 
                    str = s2.substring(0,f6+1)+DoubleToStr(result)+s1.substring(end);
		i = str.lastIndexOf('-');
	}

	i = str.lastIndexOf('+');
	if(i == 0 || i == str.length()) 
                throw new Exception("Error: Bad argument (...)+(...)");

	while(i != -1)
	{
		s1=str.substring(i+1); s2=str.substring(0,i);
		if(s2.indexOf('+')== 0) s2=s2.substring(1);
		// Only '+' operators remain and the rightmost one is taken, so the right operand is all of
		// s1 and sums fold from the right.
		end=s1.length();
		result = StrToFloat(s1.substring(0,end));
		f6=s2.lastIndexOf('+');
		result=StrToFloat(s2.substring(f6+1,s2.length()))+result;

		if(result < 0) {
                    if(f6 != -1) 
                        str = s2.substring(0,f6+1)+"+#"+DoubleToStr(Math.abs(result))+s1.substring(end);
                    else 
                        str = s2.substring(0,f6+1)+"#"+DoubleToStr(Math.abs(result))+s1.substring(end);
		}
		else str=s2.substring(0,f6+1)+DoubleToStr(result)+s1.substring(end);
		i=str.lastIndexOf('+');
	}
	 return str;
    }
    
    // Вычисление значений
    public static double calc(double x) throws Exception {
        
        // результат вычисления
        float ret=0;
        String buf="";
        String s1="";
        String s2="";
        String s3="";
        
        // setFunction must already have stored a non-empty formula.
        if(strFunction.length()<1) 
            throw new Exception("Null function Y=f(x).");
        
        buf   = insX(strFunction,x);
        // The last '(' has no '(' after it, so the first ')' that follows closes it and the text
        // between has no parentheses for convert. In "2*(1+(3))", "(3)" is evaluated first.
        int i = buf.lastIndexOf('(');
   
        while(i!=-1) {
            // узнаем последнюю открывающую скобку и закрывающую скобку
            s2 = buf.substring(i);
            int j = s2.indexOf(')');
            
            if(j==-1) 
                throw new Exception("Error: malformed list. ')' expected.");

            // получаем результат вычисления подвыражения в скобочках
            s3 = convert(s2.substring(1,j));
            // Four-letter names are tested before three-letter ones so that "asin(" is not read as
            // "a" plus "sin(". A matched name is cut from s1; without one, the group's value is
            // spliced in alone.
            s1 = buf.substring(0,i);

            // далее обыкновенная подстановка результата в функцию
            if( (i-4)>=0 && buf.substring(i-4,i).equals("asin")) {
                 s3 = DoubleToStr( Math.asin( StrToFloat(s3)));
                 s1 = buf.substring(0,i-4);
            } else if( (i-4)>=0 && buf.substring(i-4,i).equals("acos")) {
                  s3 = DoubleToStr( Math.acos( StrToFloat(s3)));
                  s1 = buf.substring(0,i-4);
            } else if( (i-4)>=0 && buf.substring(i-4,i).equals("atan")) {
                  s3 = DoubleToStr( Math.atan( StrToFloat(s3)));
                  s1 = buf.substring(0,i-4);
            } else if( (i-4)>=0 && buf.substring(i-4,i).equals("sqrt")) {
                  s3 = DoubleToStr(Math.sqrt(StrToFloat(s3))); 
                  s1 = buf.substring(0,i-4);
            } else if( (i-3)>=0 && buf.substring(i-3,i).equals("log")) {
                  s3 = DoubleToStr( Math.log(StrToFloat(s3))); 
                  s1 = buf.substring(0,i-3);
            } else if( (i-3)>=0 && buf.substring(i-3,i).equals("sin")) {
                  float tmp_sin = StrToFloat(s3);
                  // Zeroes the rounding residue near nonzero multiples of pi. For an argument of
                  // pi, the float ratio is just above 1, its integer part 1 times 1.00001 exceeds
                  // it, and "0" is used. For 0.5 the integer part is 0, the test fails and
                  // Math.sin runs.
                  if(Math.abs(tmp_sin/Math.PI) < Math.abs((int)((tmp_sin)/Math.PI)*1.00001f)) {
                      s3 = "0";
                  } else {
                     s3 = DoubleToStr( Math.sin(tmp_sin));
                  }
                  s1 = buf.substring(0,i-3);                  
            } else if( (i-3)>=0 && buf.substring(i-3,i).equals("cos")) {
                  float tmp_cos = StrToFloat(s3);
                  // Uses the same test shifted by pi/2: an argument of pi/2 gives a ratio just
                  // above 1, so it yields "0" instead of a tiny residue.
                  if(Math.abs((Math.abs(tmp_cos)+ Math.PI/2)/Math.PI) < Math.abs((int)((Math.abs(tmp_cos)+ Math.PI/2)/Math.PI)*1.00001f)) {
                      s3 = "0";
                  } else
                      s3 = DoubleToStr( Math.cos(tmp_cos));
                  s1 = buf.substring(0,i-3);
            } else if( (i-3)>=0 && buf.substring(i-3,i).equals("tan")) {
                  s3 = DoubleToStr( Math.tan(StrToFloat(s3)));
                  s1 = buf.substring(0,i-3);
            } else if( (i-3)>=0 && buf.substring(i-3,i).equals("abs")) {
                  s3 = DoubleToStr(Math.abs(StrToFloat(s3)));
                  s1 = buf.substring(0,i-3);
            }
                  
            // The group, its parentheses and any matched name are replaced by the value, and the
            // search restarts on the shorter text.
            buf = s1+s3+s2.substring(j+1);
            i = buf.lastIndexOf('(');
        }

        if(buf.lastIndexOf(')')!=-1) 
            throw new Exception("Error: extra right paren. '(' expected.");
        
        buf = convert(buf);
        ret = StrToFloat(buf);
        
        // ret is a float, and every operand passes through StrToFloat, so the returned double
        // carries only float precision.
        return ret;
    }
    
    public static void setFunction(String strFun) {
        strFunction = opt(strFun);
    }
    
}
