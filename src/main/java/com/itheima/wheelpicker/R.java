package com.itheima.wheelpicker;

public final class R {
  private R() {}

  public static final class array {
    public static final int WheelArrayDefault=0x7f030000;

    public static final int WheelArrayWeek=0x7f030001;

    private array() {}
  }

  public static final class attr {
    public static final int wheel_atmospheric=0x7f0402ff;

    public static final int wheel_curtain=0x7f040300;

    public static final int wheel_curtain_color=0x7f040301;

    public static final int wheel_curved=0x7f040302;

    public static final int wheel_cyclic=0x7f040303;

    public static final int wheel_data=0x7f040304;

    public static final int wheel_indicator=0x7f040305;

    public static final int wheel_indicator_color=0x7f040306;

    public static final int wheel_indicator_size=0x7f040307;

    public static final int wheel_item_align=0x7f040308;

    public static final int wheel_item_space=0x7f040309;

    public static final int wheel_item_text_color=0x7f04030a;

    public static final int wheel_item_text_size=0x7f04030b;

    public static final int wheel_maximum_width_text=0x7f04030c;

    public static final int wheel_maximum_width_text_position=0x7f04030d;

    public static final int wheel_same_width=0x7f04030e;

    public static final int wheel_selected_item_position=0x7f04030f;

    public static final int wheel_selected_item_text_color=0x7f040310;

    public static final int wheel_visible_item_count=0x7f040311;

    private attr() {}
  }

  public static final class dimen {
    public static final int WheelIndicatorSize=0x7f070000;

    public static final int WheelItemSpace=0x7f070001;

    public static final int WheelItemTextSize=0x7f070002;

    public static final int WheelMargins=0x7f070003;

    private dimen() {}
  }

  public static final class id {
    public static final int center=0x7f09005f;

    public static final int left=0x7f09011d;

    public static final int right=0x7f0901df;

    public static final int wheel_date_picker_day=0x7f0903d1;

    public static final int wheel_date_picker_day_tv=0x7f0903d2;

    public static final int wheel_date_picker_month=0x7f0903d3;

    public static final int wheel_date_picker_month_tv=0x7f0903d4;

    public static final int wheel_date_picker_year=0x7f0903d5;

    public static final int wheel_date_picker_year_tv=0x7f0903d6;

    private id() {}
  }

  public static final class layout {
    public static final int view_wheel_date_picker=0x7f0c0137;

    private layout() {}
  }

  public static final class string {
    public static final int Day=0x7f100000;

    public static final int Month=0x7f100003;

    public static final int Year=0x7f100006;

    private string() {}
  }

  public static final class styleable {
    public static final int WheelPicker_wheel_atmospheric=0;

    public static final int WheelPicker_wheel_curtain=1;

    public static final int WheelPicker_wheel_curtain_color=2;

    public static final int WheelPicker_wheel_curved=3;

    public static final int WheelPicker_wheel_cyclic=4;

    public static final int WheelPicker_wheel_data=5;

    public static final int WheelPicker_wheel_indicator=6;

    public static final int WheelPicker_wheel_indicator_color=7;

    public static final int WheelPicker_wheel_indicator_size=8;

    public static final int WheelPicker_wheel_item_align=9;

    public static final int WheelPicker_wheel_item_space=10;

    public static final int WheelPicker_wheel_item_text_color=11;

    public static final int WheelPicker_wheel_item_text_size=12;

    public static final int WheelPicker_wheel_maximum_width_text=13;

    public static final int WheelPicker_wheel_maximum_width_text_position=14;

    public static final int WheelPicker_wheel_same_width=15;

    public static final int WheelPicker_wheel_selected_item_position=16;

    public static final int WheelPicker_wheel_selected_item_text_color=17;

    public static final int WheelPicker_wheel_visible_item_count=18;

    public static final int[] WheelPicker={
      0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302,
      0x7f040303, 0x7f040304, 0x7f040305, 0x7f040306,
      0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a,
      0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030e,
      0x7f04030f, 0x7f040310, 0x7f040311
    };

    private styleable() {}
  }
}
