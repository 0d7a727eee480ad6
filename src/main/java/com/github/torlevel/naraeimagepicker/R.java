package com.github.torlevel.naraeimagepicker;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f060056;

    public static int colorPrimary = 0x7f0600a3;

    public static int colorPrimaryDark = 0x7f0600a4;

    public static int disableTextColor = 0x7f060116;

    public static int msg_txt_colog = 0x7f0603ce;

    public static int toolbarBgColor = 0x7f060484;

    public static int txt_clr_primary = 0x7f06049e;

    public static int white = 0x7f0604a6;

    private color() {}
  }

  public static final class dimen {
    public static int list_item_spacing = 0x7f0703a8;

    public static int list_item_spacing_half = 0x7f0703a9;

    private dimen() {}
  }

  public static final class drawable {
    public static int arrow_down = 0x7f0800fd;

    public static int check_selector = 0x7f08013d;

    public static int drop_down = 0x7f080170;

    public static int ic_back_arraw_lib_new = 0x7f08028c;

    public static int ic_back_btn = 0x7f08028e;

    public static int ic_check_off = 0x7f0802b0;

    public static int ic_check_on = 0x7f0802b1;

    public static int ic_done = 0x7f0802db;

    public static int ic_drop_menu = 0x7f0802e6;

    public static int ic_none_seleted_true = 0x7f080336;

    public static int ic_photo_maximise = 0x7f08033c;

    public static int ic_question = 0x7f080345;

    public static int ic_tick_seleted = 0x7f080381;

    public static int ic_tick_unseleted = 0x7f080382;

    public static int image_opacity = 0x7f0803a4;

    public static int img_selecter = 0x7f0803a7;

    public static int narae_image_picker_image_opacity = 0x7f080486;

    public static int preview_img_selecter = 0x7f0804aa;

    public static int round_grey_full = 0x7f0804bb;

    public static int round_orange_full = 0x7f0804bc;

    public static int rounded_disable__preview_btn = 0x7f0804c2;

    public static int rounded_disable_import_btn = 0x7f0804c3;

    public static int rounded_enabled_btn = 0x7f0804c4;

    public static int spinner_bg = 0x7f0804cf;

    public static int transparent = 0x7f0804f4;

    public static int white_round_bg = 0x7f080553;

    private drawable() {}
  }

  public static final class id {
    public static int btnBack = 0x7f0a00e7;

    public static int btnBackPreview = 0x7f0a00f0;

    public static int btnImport = 0x7f0a00fd;

    public static int btnManage = 0x7f0a00ff;

    public static int btnNo = 0x7f0a0102;

    public static int btnPreview = 0x7f0a0103;

    public static int btnSelectFolder = 0x7f0a0105;

    public static int btnYes = 0x7f0a0109;

    public static int cardToolbar = 0x7f0a0134;

    public static int constraintLayout = 0x7f0a018a;

    public static int container = 0x7f0a0193;

    public static int containerEmpty = 0x7f0a0195;

    public static int dividerLine = 0x7f0a01f0;

    public static int done = 0x7f0a01f2;

    public static int fragmentContainer = 0x7f0a0242;

    public static int frameLayout = 0x7f0a0244;

    public static int frameLayout2 = 0x7f0a0246;

    public static int guideline3 = 0x7f0a0264;

    public static int imageSlider = 0x7f0a0299;

    public static int imgThumbnail = 0x7f0a02a5;

    public static int layoutAllFileToolbar = 0x7f0a0328;

    public static int layoutBtnContainer = 0x7f0a0329;

    public static int layoutPreviewToolbar = 0x7f0a032a;

    public static int layout_manage = 0x7f0a032c;

    public static int opacity = 0x7f0a04a1;

    public static int photoView = 0x7f0a04cc;

    public static int progressBar = 0x7f0a04dc;

    public static int recyclerView = 0x7f0a04fb;

    public static int text = 0x7f0a05c0;

    public static int toolbar = 0x7f0a05eb;

    public static int tvDialogTitle = 0x7f0a062f;

    public static int tvItmesCount = 0x7f0a063c;

    public static int tvPreview = 0x7f0a064c;

    public static int tvSelectedCount = 0x7f0a0657;

    public static int txtName = 0x7f0a070b;

    private id() {}
  }

  public static final class layout {
    public static int activity_image_details = 0x7f0d0027;

    public static int activity_image_preview = 0x7f0d0028;

    public static int activity_picker = 0x7f0d0030;

    public static int custom_dialoge = 0x7f0d005e;

    public static int fragment_album_row = 0x7f0d0085;

    public static int fragment_image_row = 0x7f0d0088;

    public static int fragment_item_list_dialog_list_dialog = 0x7f0d0089;

    public static int fragment_item_list_dialog_list_dialog_item = 0x7f0d008a;

    public static int fragment_list = 0x7f0d008b;

    public static int fragment_preview = 0x7f0d008d;

    public static int preview_image = 0x7f0d015a;

    public static int row_folder = 0x7f0d015b;

    public static int slider_layout = 0x7f0d0164;

    private layout() {}
  }

  public static final class menu {
    public static int narae_picker = 0x7f0f0009;

    private menu() {}
  }

  public static final class string {
    public static int all_photos = 0x7f130063;

    public static int areYouSureToExit = 0x7f13007c;

    public static int are_you_sure_to_go_back_your_changes_will_be_discarded = 0x7f130081;

    public static int are_you_sure_want_to_go_back_with_out_selecting_photo = 0x7f130082;

    public static int are_you_sure_you_want_to_go_back_without_copying_text = 0x7f130083;

    public static int draw = 0x7f130131;

    public static int finish = 0x7f130186;

    public static int image_preview = 0x7f1301ce;

    public static int import_ = 0x7f1301d0;

    public static int later = 0x7f1301f2;

    public static int limited_access = 0x7f1301f6;

    public static int manage_txt = 0x7f130220;

    public static int no = 0x7f1302cc;

    public static int no_folder_selected = 0x7f1302d3;

    public static int photo_selection_limit_is = 0x7f130318;

    public static int please_select_a_file = 0x7f13032b;

    public static int preview = 0x7f13033b;

    public static int rateUs = 0x7f130349;

    public static int rateusMoto = 0x7f13034e;

    public static int select_time = 0x7f130374;

    public static int selected = 0x7f130375;

    public static int tapagaintoexit = 0x7f1303c8;

    public static int yes = 0x7f13049e;

    public static int you_must_select_at_least_1_img_to_import = 0x7f1304a0;

    private string() {}
  }

  public static final class style {
    public static int CustomDialogRoundedBgStyle = 0x7f140132;

    public static int DialogMessageTextStyle = 0x7f140135;

    public static int NoActionBar = 0x7f14015a;

    private style() {}
  }
}
