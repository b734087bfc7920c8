package YClass;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 *<p>Обеспечение и управление строением фигуры графика со всеми компонентами вспомогательного интерфейса:</p>
 *<p>- <b>chart</b> - обьект <b>YChart</b>, который строит <b>2D</b> график </p>
 *<p>- <b>coordinates</b> - отображение/неотображение оси координат </p>
 *<p>- <b>proportional</b> - выравнивание соотношения осей на графике : <b>x:y=1</b> </p>
 *<p>- <b>open</b> - открытие файла ( соответствует <b>YChart.open(String name)</b> )</p>
 *<p>- <b>save</b> - сохранение файла ( соответствует <b>YChart.save(String name)</b> ) </p>
 *<p>- <b>window</b> - определение размеров рабочей области </p>
 *<p>- <b>function</b> -  определение функции отрисовки в <b>YChart</b> :
 *<p>-- <b>start</b> - значение, с которого считается графика </p>
 *<p>-- <b>end</b> - конечное значение </p>
 *<p>-- <b>step</b> - шаг между точками </p>
 *<p>- <b>precision</b> - определение точности, соответствует <b>YChart.setPrecision(int)</b> </p>
 *<p>- <b>checkLine, checkHermite, checkBezier, checkBspline</b> - определение типов кривых, соответствует <b>YChart.setModeCurve(int)</b> </p>
 *<p>- <b>pointOn</b> - включение/выключение отображения опорных точек ( <b>YChart.showPoint(boolean)</b> )
 *<p>- <b>checkAdd, checkEdit, checkInsert, checkMove, checkDelete</b> - соответствуют <b>YChart.setModePoint(int)</b> </p>
 *<p>- <b>clear</b> - очистка точек графика</p>
 *<p>- <b>colorControl</b> - определение цвета отображения графика<p>
 *<p>- <b>colorBackground</b> - определение цвета рабочей области</p>
 */
public class YChartControl extends Panel{
	/**<p>Обьект <b>YChart</b> Хранимый в глобальном пространстве </p>*/
	public YChart chart=new YChart();

	/**<p> <b>Checkbox</b> - элемент интерфейса,
	 *который определяет режим наличия/отсутствия в <b>chart</b> системы координат</p>*/	
	private Checkbox coordinates=new Checkbox("Coordinates",false);
	/**<p> <b>Checkbox</b> - элемент интерфейса,
	 *определяет отображение <b>chart</b> в соотношении <b>x:y</b> 1 к 1</p>*/	
	private Checkbox proportional=new Checkbox("Scale X=Y",false);

	/**<p><b>Button</b> - элемент интерфейса,
	 *который открывает диалоговое окно открытия файла и подгружает в <b>chart</b> 
	 *сохранённую в файле инфомацию о графике</p>*/
	private Button open=new Button("Open");
	/**<p><b>Button</b> - элемент интерфейса,
	 *сохраняет текущий график в файл</p>*/
	private Button save=new Button("Save");

	/**<p><b>Button</b> - элемент интерфейса,
	 *показывает диалоговое окно с размером рабочей области <b>chart</b></p>*/
	private Button window=new Button("Window");
	
	/**<p><b>Button</b> - элемент интерфейса,
	 *определяет диалоговое окно для ввода параметров отрисовки графика</p>*/
	private Button function=new Button("Function");
	
	/**<p><b>CheckboxGroup</b> - элемент интерфейса т.к. кнопки 
	 *<b>{checkLine,checkHermite,checkBezier,checkBspline}</b>
	 *учитывают режим группировки - одновременно можно включить только один режим</p>*/
	private CheckboxGroup groupCurve=new CheckboxGroup();
	/**<p><b>Label</b> - элемент интерфейса,
	 *показывает точность отображения кривых</p>*/
	private Label precValue=new Label("Precision-15");
	/**
	 * Value 15 matches the label text above. With a visible amount of 10 and a maximum of 50, AWT
	 * lets the value reach only 40, so precision runs from 2 to 40.
	 */
	private Scrollbar precision=new Scrollbar(Scrollbar.HORIZONTAL,	15,10,2,50);

	/**<p><b>Checkbox</b> - элемент интерфейса,
	 *связывает отображение графика с ломаной линией</p>*/
	private Checkbox checkLine=new Checkbox("Line",groupCurve,true);
	/**<p><b>Checkbox</b> - элемент интерфейса,
	 *связывает отображение графика с кривой Эрмита</p>*/
	private Checkbox checkHermite=new Checkbox("Hermite",groupCurve,false);
	/**<p><b>Checkbox</b> - элемент интерфейса,
	 *связывает отображение графика с кривой Безье</p>*/
	private Checkbox checkBezier=new Checkbox("Bezier",groupCurve,false);
	/**<p><b>Checkbox</b> - элемент интерфейса,
	 *связывает отображение графика с кривой B-Spline</p>*/
	private Checkbox checkBspline=new Checkbox("B-Spline",groupCurve,false);

	/**<p>определяет отображение/неотображение опорных точек графика</p>*/
	private Checkbox pointOn=new Checkbox("Show Point",true);
	/**
	 * Only one editing mode can be checked at a time. Edit Point starts checked.
	 */
	private CheckboxGroup groupPoint=new CheckboxGroup();
	/**<p><b>Checkbox</b> - элемент интерфейса, элементы с помощью которых можно определить режим редактирования графика.
	 *</p>*/
	private Checkbox checkAdd=new Checkbox("Add Point",groupPoint,false);
	/**<p><b>Checkbox</b> - элемент интерфейса, элементы с помощью которых можно определить режим редактирования графика.
	 *</p>*/	
	private Checkbox checkEdit=new Checkbox("Edit Point",groupPoint,true);
	/**<p><b>Checkbox</b> - элемент интерфейса, элементы с помощью которых можно определить режим редактирования графика.
	 *</p>*/	
	private Checkbox checkInsert=new Checkbox("Insert Point",groupPoint,false);
	/**<p><b>Checkbox</b> - элемент интерфейса, элементы с помощью которых можно определить режим редактирования графика.
	 *</p>*/	
	private Checkbox checkMove=new Checkbox("Move Point",groupPoint,false);
	/**<p><b>Checkbox</b> - элемент интерфейса, элементы с помощью которых можно определить режим редактирования графика.
	 *</p>*/	
	private Checkbox checkDelete=new Checkbox("Delete Point",groupPoint,false);

	/**<p><b>Button</b> - элемент интерфейса, очищает <b>chart</b> от точек графика</p>*/
	private Button clear=new Button("Clear");
	/**<p><b>YColorChoice</b> - элемент интерфейса, отображающий тек.цвет отображения текущего графика</p>*/
	private YColorChoice colorControl=new YColorChoice();
	/**<p><b>YColorChoice</b> - элемент интерфейса, отображающий тек.цвет отображения фона текущего графика</p>*/
	private YColorChoice colorBackground=new YColorChoice();


	/**<p> <b>Color</b> = цвет графика,
	 *устанавливается указанным выбором
	 *</p>
	 */
	Color color=Color.black;
	
	/**<p>Всплывающее диалоговое окно</p>*/
	YDialog dialog;
	/**<p>Строки ввода данных в диалоговых окнах {@link #window} и {@link #function}</p>*/
	TextField x1,x2,y1,y2;


	/**<p>Создание полного интерфейса <b>chart</b>
	 *</p>
	 *<p> {@link #coordinates}
	 *</p>
	 *<p> {@link #open}
	 *</p>
	 *<p> {@link #save}
	 *</p>
	 */
	public YChartControl(){
		setLayout(new BorderLayout());

		setBackground(SystemColor.control);

		// добавить в центр окна chart
		add(chart,BorderLayout.CENTER);
		// Add a scroll pane with arguments menu to the east of the frame
		Container 	panel=new Panel(new YVerticalFlowLayout(0,1,0,true,false));
		ScrollPane 	scrollPane=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

		Dimension r=scrollPane.getSize();
		scrollPane.setSize(new Dimension(r.width+3,r.height));
		scrollPane.add(panel,BorderLayout.CENTER);
		
		add(scrollPane, BorderLayout.EAST);
		
		// Brings the chart into line with pointOn, which starts checked. Checkbox.setState fires
		// no ItemEvent, so no listener runs here.
		showPoint(true);

		
		panel.add(coordinates);
		coordinates.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(coordinates.getState())setCoordinates(true);
					else setCoordinates(false);
			}
		});
		panel.add(proportional);
		proportional.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(proportional.getState())setProportional(true);
					else setProportional(false);
			}
		});
		panel.add(open);
		open.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e){
				// A FileDialog needs a Frame owner, so parentOf() must find one above this panel.
				// show() blocks until the user closes the dialog.
				FileDialog fileDialog = new FileDialog(parentOf(), "File Dialog", FileDialog.LOAD);
				fileDialog.show();
				// getFile() is null when the dialog is cancelled, and then nothing is loaded.
				if(fileDialog.getFile()!=null)
					open(fileDialog.getDirectory()+fileDialog.getFile());
			}
		});
		panel.add(save);
		save.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e){
				FileDialog fileDialog = new FileDialog(parentOf(), "File Dialog", FileDialog.SAVE);
				fileDialog.show();
				if(fileDialog.getFile()!=null)
					save(fileDialog.getDirectory()+fileDialog.getFile());
			}
		});

		panel.add(window);
		window.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e){
				//set up the Pop-up window
				dialog=new YDialog(parentOf(),"Window");
				dialog.setLayout(new YVerticalFlowLayout(0,1,0,true,false));

				Container panel0=new Panel();
				Container panel1=new Panel();
				Container panel2=new Panel();
				dialog.add(panel0);
				dialog.add(panel1);
				dialog.add(panel2);

				YPoint2f[] per=getWindowSize();
				// The fields are filled only when both corners differ in x and in y. For a
				// zero-width or zero-height area they stay empty.
				if(per[0].x!=per[1].x&&per[0].y!=per[1].y){
					x1=new TextField(per[0].x+"",4);
					x2=new TextField(per[1].x+"",4);
					y1=new TextField(per[0].y+"",4);
					y2=new TextField(per[1].y+"",4);
				} else {
					x1=new TextField(4);
					x2=new TextField(4);
					y1=new TextField(4);
					y2=new TextField(4);
				}
				panel0.add(new Label("First corner:"));
				panel0.add(x1);
				panel0.add(y1);

				panel1.add(new Label("Other corner:"));
				panel1.add(x2);
				panel1.add(y2);

				Component okButton=new Button("OK");
				Component	cancelButton=new Button("Cancel");
				panel2.add(okButton);
				okButton.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						try{
							YPoint2f[] per={new YPoint2f(),new YPoint2f()};
							// Float.valueOf throws on empty or non-numeric text. The catch then
							// shows a modal error and leaves this dialog open for correction.
							float xx1=Float.valueOf(x1.getText()).floatValue();
							float xx2=Float.valueOf(x2.getText()).floatValue();
							float yy1=Float.valueOf(y1.getText()).floatValue();
							float yy2=Float.valueOf(y2.getText()).floatValue();
							per[0]=new YPoint2f(xx1,yy1);
							per[1]=new YPoint2f(xx2,yy2);
							// The dialog is disposed only after setWindow returns without an
							// exception.
							setWindow(per);
							dialog.dispose();
						} catch(Exception ee){
							new YDialog(parentOf(),"Error!","Error: "+ee,true).show();
							System.out.println(ee);
						}
					}
				});
				panel2.add(cancelButton);
				cancelButton.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						dialog.dispose();
					}
				});
				dialog.show();
			}
		});
		panel.add(function);
		function.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				// This dialog uses the BorderLayout set by YDialog. The shared fields are reused
				// by role: x1 holds the formula, x2 the start, y1 the end and y2 the step.
				dialog=new YDialog(parentOf(),"Function");
				Container panel0=new Panel();
				Container panel1=new Panel();
				Container panel2=new Panel();
				dialog.add(panel0,BorderLayout.NORTH);
				dialog.add(panel1,BorderLayout.CENTER);
				dialog.add(panel2,BorderLayout.SOUTH);
				
				x1=new TextField(YChartControl.this.chart.functionString,25);
				x2=new TextField(YChartControl.this.chart.functionStart+"");
				y1=new TextField(YChartControl.this.chart.functionEnd+"");
				y2=new TextField(YChartControl.this.chart.functionStep+"");
				panel0.add(new Label("Y(x)=",Label.RIGHT));
				panel0.add(x1);
				
				panel1.add(new Label("Start x=",Label.RIGHT));
				panel1.add(x2);
				panel1.add(new Label("End x=",Label.RIGHT));
				panel1.add(y1);
				panel1.add(new Label("Step x=",Label.RIGHT));
				panel1.add(y2);
				
				Component okButton=new Button("OK");
				Component	cancelButton=new Button("Cancel");
				panel2.add(okButton);
				okButton.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						try{
							float start=Float.valueOf(x2.getText()).floatValue();
							float end=Float.valueOf(y1.getText()).floatValue();
							float step=Float.valueOf(y2.getText()).floatValue();
							// color is the last colour stored by setColor, black by default.
							function(x1.getText(),start,end,step,color);
							dialog.dispose();
						} catch(Exception ee){
							new YDialog(parentOf(),"Error!","Error: "+ee,true).show();
							System.out.println(ee);
						}
					}
				});
				panel2.add(cancelButton);
				cancelButton.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						dialog.dispose();
					}
				});
				// This overrides the 270x170 size that YDialog gives a dialog without a message.
				dialog.setSize(400,170);
				dialog.show();
			}
		});
		panel.add(precValue);
		panel.add(precision);
		precision.addAdjustmentListener(new AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e){
				
				// The label is updated before the chart so both show the same value.
				precValue.setText("Precision-"+precision.getValue());
				setPrecision(precision.getValue());
				
				}
			});
		// Curve modes are 0 Line, 1 Hermite, 2 Bezier and 3 B-Spline. Each listener acts only when
		// its box becomes checked.
		panel.add(checkLine);
		checkLine.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkLine.getState())setModeCurve(0);}
			});
		panel.add(checkHermite);
		checkHermite.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkHermite.getState())setModeCurve(1);}
			});
		panel.add(checkBezier);
		checkBezier.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkBezier.getState())setModeCurve(2);}
			});
		panel.add(checkBspline);
		checkBspline.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkBspline.getState())setModeCurve(3);}
			});
		panel.add(pointOn);
		pointOn.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(pointOn.getState())showPoint(true);
				else showPoint(false);}
			});

		// Point modes are 0 Add, 1 Edit, 2 Insert, 3 Move and 4 Delete. Edit, Move and Delete also
		// switch point display on and tick Show Point, while Add and Insert leave it unchanged.
		panel.add(checkAdd);
		checkAdd.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
					if(checkAdd.getState())setModePoint(0);
				}
			});
		panel.add(checkEdit);
		checkEdit.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkEdit.getState()){
					setModePoint(1);
					showPoint(true);
				}
				}
			});
		panel.add(checkInsert);
		checkInsert.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkInsert.getState())setModePoint(2);}
			});
		panel.add(checkMove);
		checkMove.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
					if(checkMove.getState()){
						setModePoint(3);
						showPoint(true);
					}
				}
			});
		panel.add(checkDelete);
		checkDelete.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				if(checkDelete.getState()){
					setModePoint(4);
					showPoint(true);
				}
				}
			});
		panel.add(clear);
		clear.addMouseListener(new MouseAdapter(){
			// Clearing happens on mouse press, not on release or click.
			public void mousePressed(MouseEvent e){
				clearData();
				}
			});
		panel.add(new Label("Color"));
		panel.add(colorControl);
		// This reads the colour that YColorChoice's own listener stores. That listener was added
		// earlier, in the YColorChoice constructor.
		colorControl.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				setColor(colorControl.getColor());
			}
		});

		panel.add(new Label("Background"));
		panel.add(colorBackground);
		colorBackground.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				setColorBackground(colorBackground.getColor());
			}
		});
	}
	/**<p>Устанавливаит значение data в {@link #chart}
	 *
	 *</p>
	 *<p><b>data</b>- список точек, по которым строится график
	 *</p>
	 */
	public void setData(Vector data){
		chart.setData(data);
	}
	/**<p> Достаём список точек из обьекта {@link #chart}
	 *</p>
	 *
	 *<p>@return - Список точек, используемых в текущем {@link #chart}
	 *</p>
	 */
	public Vector getData(){
		return chart.getData();
	}
	/**<p>Непосредственно задаём свой цвет {@link #chart}
	 *</p>
	 *<p><b>color</b>(цвет) - цвет, назначаемый всем точкам графика
	 *</p>
	 */
	public void setColor(Color color){
		// Every element must be a YChartPoint2f or the cast throws. Points are recoloured in place
		// and then passed back through setData.
		Vector per=chart.getData();
		Vector listVector=new Vector();
		// With no data the method returns before this.color is set, so the Function dialog keeps
		// drawing with the earlier colour.
		if(per==null) return;
		for(int i=0;i<per.size();i++){
			YChartPoint2f p=(YChartPoint2f)per.elementAt(i);
			p.color=color;
			listVector.addElement(p);
		}
		setData(listVector);
		this.color=color;
	}
	/**<p>Назначаем отображённый {@link #chart} новый цвет фона
	 *</p>
	 *<p><b>color</b> - цвет фона
	 *</p>
	 */
	public void setColorBackground(Color color){
		chart.setBackground(color);
	}
	/**<p>Чистим {@link #chart}
	 *</p>
	 */
	public void clearData(){
		// After this, chart data may be null, which setColor checks for.
		chart.setData(null);
	}

	/**<p>Аналог YChart.showPoint(boolean flag);
	 *</p>
	 *<p><b>flag</b> - включение отображения опорных точек
	 *</p>
	 */
	public void showPoint(boolean flag){
		// setState fires no ItemEvent, so this does not call back into showPoint.
		pointOn.setState(flag);
		chart.showPoint(flag);
	}
	
	/**
	 * p holds two opposite corners, p[0] and p[1], in the order the Window dialog builds them.
	 */
	public void setWindow(YPoint2f[] p){
		chart.setWindow(p);
	}
	/**<p>Контролируем размер окна {@link #chart}
	 *</p>
	 *
	 *<p>@return - размеры отрисовываемой части {@link #chart}
	 *</p>
	 */
	public YPoint2f[] getWindowSize(){
		return chart.getWindowSize();
	}


	/**<p>Выбор вывод на экран координатной сетки
	 *</p>
	 *<p>@param flag - if true then draw coordinates
	 *</p>
	 */
	public void setCoordinates(boolean flag){
		chart.setCoordinates(flag);
	}

	/**<p>Ставим ли мы измерение пропорционально на оси
	 *</p>
	 *<p>@param flag - if true then scale x:y = 1
	 *</p>
	 */
	public void setProportional(boolean flag){
		chart.setProportional(flag);
	}
	/**<p>Генерируем дополнительно функцию графика {@link #chart}
	 *</p>
	 *<p><b>function</b> - строка функции
	 *</p>
	 *<p><b>start,end,step</b> - { start,start+step,..,start+step*i,.., end} - список точек
	 *</p>
	 *<p>@param color - цвет отображения графика
	 *</p>
	 */
	public void function(String function,float start,float end,float step,Color color){
		chart.function(function,start,end,step,color);
	}
	/**<p>Управление режимом редактирования точек в существующем {@link #chart}
	 *</p>
	 *<p><b>type</b> - тип обработки точек графика : {0,1,2,3,4}
	 *</p>
	 */
	public void setModePoint(int type){
		chart.setModePoint(type);
	}
	/**<p>Режим генерации кривой в {@link #chart}
	 *</p>
	 *<p><b>type</b> - тип кривой : {0,1,2,3}
	 *</p>
	 */
	public void setModeCurve(int type){
		chart.setModeCurve(type);
	}
	public void setPrecision(int precision){
		chart.setPrecision(precision);
	}
	/**
	 * Walks up the containers until it reaches a Frame. If this panel is not inside a Frame,
	 * parent becomes null and getParent() throws NullPointerException.
	 */
	final Frame parentOf() {
		Frame frame=null;
		Component parent=getParent();
		if( parent instanceof Frame ) frame=(Frame)parent;
		while(frame==null){
			parent=parent.getParent();
			if( parent instanceof Frame ) frame=(Frame)parent;
		}
		return frame;
	}
	public void open(String name){
		chart.open(name);
	}
	public void save(String name){
		chart.save(name);
	}
	public Vector getDataAll(){
		return chart.getDataAll();
	}
}
