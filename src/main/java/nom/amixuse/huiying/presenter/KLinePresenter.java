/*
 * Sends each request through request, which runs it on the io scheduler, delivers on the main
 * thread and keeps its Disposable so clearRequests can drop pending replies. Push subscriptions
 * depend on four fields: pushCode and pushCategory hold the last stock loaded as page 1,
 * pushSocket the connection the subscribe went out on, and started whether the screen is showing.
 * follow sends subscribe only while started and only when a connection exists. start subscribes
 * again, stop unsubscribes, and onOpen subscribes again whenever the current connection is not
 * pushSocket.
 */
package nom.amixuse.huiying.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.quotations2.LatestKLineDataModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.mvp.quotations.KLineMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.presenter.quotations.HuShenPresenter;
import okhttp3.WebSocket;

/**
 * 个股详情（竖屏、横屏）的请求：K 线分页、分时与五档、盘口、资讯标题、指标工具列表与权限、付费指标数据、自选。
 * 回复里没有 data 时把 message 交给 onError。
 * 页面显示期间（start 到 stop）在行情连接上订阅第 1 页 K 线所请求的股票与周期（event "subscribe"，换股票时先
 * "unsubscribe" 旧的）；推送（event "push"）的最新一根 K 线（group "kline"）交给 onLatestKLineData，盘口（group
 * "market"）交给 onMarketDataDialog。
 */
public class KLinePresenter implements NetworkHelper.MessageListener {

    private final KLineMvp.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True between start and stop; while it is false, follow only records the stock.
     */
    private boolean started;
    /**
     * The last stock loaded as page 1. It survives stop, so start can subscribe to it again.
     */
    private String pushCode;
    private String pushCategory;
    /** 订阅所在的连接；断开重连后要重新订阅。 */
    private WebSocket pushSocket;

    public KLinePresenter(KLineMvp.View view) {
        this.view = view;
    }

    /**
     * 取数据不为空时交给 result，否则报 message；每个请求结束都报 onComplete。
     */
    private <T> void request(Observable<T> call, Consumer<T> result) {
        // Errors are reported with code 0 and the text from HuShenPresenter.errorText.
        // view.onComplete runs after each request that succeeds.
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, e -> view.onError(0, HuShenPresenter.errorText(e)), view::onComplete));
    }

    /** 第 page 页（1 为最新）的 limit 根 K 线。 */
    public void getKLineData(String code, String category, int page, int limit, String fq) {
        // Only page 1 calls follow, so paging back through older K lines leaves the push
        // subscription as it is.
        if (page == 1) {
            follow(code, category);
        }
        // follow has already sent subscribe before this reply arrives, so pushes may reach the
        // view before the chart's first page does.
        request(MainApi.createApi().getKLineData(code, category, page, limit, fq), model -> {
            if (model.getData() != null) {
                view.onMarketChartDetail(model);
            } else {
                view.onError(0, model.getMessage());
            }
        });
    }

    public void getTimeChartData(String code) {
        request(MainApi.createApi().getTimeChartData(code), model -> {
            if (model.getData() != null) {
                view.onTimeChartAndFiveLoaded(model);
            } else {
                view.onError(0, model.getMessage());
            }
        });
    }

    public void getMarketData(String code) {
        request(MainApi.createApi().getStockMarketData(code), model -> {
            if (model.getData() != null) {
                view.showMarketData(model);
            } else {
                view.onError(0, model.getMessage());
            }
        });
    }

    /** 顶部滚动的资讯标题。 */
    public void loadData() {
        // A reply without data is dropped silently, unlike the other requests, which report its
        // message.
        request(MainApi.createApi().getNewsTips(), model -> {
            if (model.getData() != null) {
                view.showNewsTips(model);
            }
        });
    }

    public void getStockIndexList() {
        request(MainApi.createApi().getStockIndexList(), model -> {
            if (model.getData() != null) {
                view.onIndexListResult(model.getData());
            } else {
                // This request and verifyIndexPermission pass the server's error code on; the
                // other requests send 0.
                view.onError(model.getError(), model.getMessage());
            }
        });
    }

    public void verifyIndexPermission(int indexId) {
        request(MainApi.createApi().verifyIndexUsed(indexId), model -> {
            if (model.getData() != null) {
                view.onVerifyUsed(model.getData());
            } else {
                view.onError(model.getError(), model.getMessage());
            }
        });
    }

    /**
     * 付费指标（bull_bear_prophet、huiying_k_line、picket_line、lazy_stocks、huiying_energy）与 K 线同样分页的数据；
     * 其他名字不请求。
     */
    public void getMainIndexData(String index, String code, String category, int page, int limit) {
        MainApi.Api api = MainApi.createApi();
        // Each case uses its own endpoint and view callback, and the index name itself is also
        // sent as the first argument. Any other name calls nothing, not even onComplete.
        switch (index) {
            case "bull_bear_prophet":
                request(api.getBullBearProphetData(index, code, category, page, limit), model -> {
                    if (model.getData() != null) {
                        view.onBullBearProphetLoaded(model);
                    } else {
                        view.onError(0, model.getMessage());
                    }
                });
                break;
            case "huiying_k_line":
                request(api.getHuiyingKLineData(index, code, category, page, limit), model -> {
                    if (model.getData() != null) {
                        view.onHYKLineModel(model);
                    } else {
                        view.onError(0, model.getMessage());
                    }
                });
                break;
            case "picket_line":
                request(api.getWarningLineData(index, code, category, page, limit), model -> {
                    if (model.getData() != null) {
                        view.onWarningLineData(model);
                    } else {
                        view.onError(0, model.getMessage());
                    }
                });
                break;
            case "lazy_stocks":
                request(api.getLoonStockData(index, code, category, page, limit), model -> {
                    if (model.getData() != null) {
                        view.onLoonStockResult(model);
                    } else {
                        view.onError(0, model.getMessage());
                    }
                });
                break;
            case "huiying_energy":
                request(api.getQuantityAbleData(index, code, category, page, limit), model -> {
                    if (model.getData() != null) {
                        view.onQuantityAbleLoaded(model);
                    } else {
                        view.onError(0, model.getMessage());
                    }
                });
                break;
        }
    }

    public void addOptionalStock(String code) {
        // One endpoint serves both changes: the second argument is 0 here and 1 in
        // deleteOptionalStock.
        request(MainApi.createApi().operaMyStock(code, 0), model -> {
            if (model.getData() != null) {
                view.onStockAdded(model);
            } else {
                view.onError(0, model.getMessage());
            }
        });
    }

    public void deleteOptionalStock(String code) {
        request(MainApi.createApi().operaMyStock(code, 1), model -> {
            if (model.getData() != null) {
                view.onStockDeleted(model);
            } else {
                view.onError(0, model.getMessage());
            }
        });
    }

    /** 页面显示时：收推送，并订阅已请求过的股票。 */
    public void start() {
        started = true;
        // Registered before follow, so an onOpen after a reconnect also reaches this presenter.
        NetworkHelper.getInstance().listeners.add(this);
        // pushCode stays null until the first page-1 K-line request, and until then nothing is
        // subscribed.
        if (pushCode != null) {
            follow(pushCode, pushCategory);
        }
    }

    /** 页面停止时：不再收推送，取消还在这条连接上的订阅。 */
    public void stop() {
        started = false;
        NetworkHelper.getInstance().listeners.remove(this);
        // Unsubscribe is sent only on the connection that carried the subscribe; a closed or
        // replaced connection no longer holds it. send writes to pushSocket, so it must still be
        // set at this point.
        if (pushSocket != null && pushSocket == NetworkHelper.getInstance().webSocket) {
            send("unsubscribe", pushCode, null);
        }
        // pushCode is kept, but with pushSocket cleared, the next follow or onOpen treats the
        // stock as not subscribed.
        pushSocket = null;
    }

    private void follow(String code, String category) {
        // While stopped, or with no connection, socket is null, and only code and category are
        // recorded.
        WebSocket socket = started ? NetworkHelper.getInstance().webSocket : null;
        // The old stock is unsubscribed only on the same connection and only when the stock
        // changes. For example, going from stock A to stock B sends unsubscribe A and then
        // subscribe B, while reloading A's page 1 just sends subscribe A again.
        if (socket != null && socket == pushSocket && !code.equals(pushCode)) {
            send("unsubscribe", pushCode, null);
        }
        pushCode = code;
        pushCategory = category;
        // Set before send, because send writes to pushSocket rather than to the helper's current
        // socket.
        pushSocket = socket;
        if (socket != null) {
            send("subscribe", code, category);
        }
    }

    private void send(String event, String code, String category) {
        JsonObject request = new JsonObject();
        request.addProperty("event", event);
        JsonArray codes = new JsonArray();
        // For code c and category k this builds {"event":"subscribe","codes":[c],"category":k}; an
        // unsubscribe has no category field.
        codes.add(code);
        request.add("codes", codes);
        if (category != null) {
            request.addProperty("category", category);
        }
        pushSocket.send(request.toString());
    }

    /** 断开重连后，在新连接上重新订阅。 */
    @Override
    public void onOpen() {
        // This also covers a screen that started before any connection existed: pushSocket is null
        // then, so the first open subscribes.
        if (started && pushCode != null && NetworkHelper.getInstance().webSocket != pushSocket) {
            follow(pushCode, pushCategory);
        }
    }

    @Override
    public void onMessage(String text) {
        // Every text message is parsed as a JSON object; text that is not one throws here.
        JsonObject push = JsonParser.parseString(text).getAsJsonObject();
        // Messages without event, events other than push, and pushes whose code is not 200 are
        // ignored.
        if (!push.has("event") || !push.get("event").getAsString().equals("push") || push.get("code").getAsInt() != 200) {
            return;
        }
        // The whole push object is mapped onto the model, and groups other than kline and market
        // are ignored.
        if (push.get("group").getAsString().equals("kline")) {
            view.onLatestKLineData(new Gson().fromJson(push, LatestKLineDataModel.class));
        } else if (push.get("group").getAsString().equals("market")) {
            view.onMarketDataDialog(new Gson().fromJson(push, MarketDataDialogModel.class));
        }
    }

    /** 放弃还没有回来的请求。 */
    public void clearRequests() {
        // clear disposes the pending requests but leaves the container usable, so request keeps
        // working afterwards.
        disposables.clear();
    }
}
