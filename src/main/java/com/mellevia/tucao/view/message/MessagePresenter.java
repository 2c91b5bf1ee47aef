package com.mellevia.tucao.view.message;

import com.mellevia.tucao.mvp.BasePresenterImpl;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {
}
